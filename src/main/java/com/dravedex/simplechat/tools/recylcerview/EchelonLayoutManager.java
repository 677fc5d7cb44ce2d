/*
 * Places every card from one scroll offset. The offset divided by the card height picks the
 * current card, and the remainder says how far the next card has slid up. onLayoutChildren sizes
 * the cards and clamps the offset. Each scroll moves the offset and lays every visible card out
 * again from scratch, recycling the rest.
 */
package com.dravedex.simplechat.tools.recylcerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a stack of cards: the current card sits at the bottom, up to three earlier
 * cards peek out above it, smaller the further back they are, and scrolling slides the next card
 * up over the stack.
 */
public class EchelonLayoutManager extends RecyclerView.LayoutManager {
    private static final int BEHIND = 3;
    private static final float SCALE_STEP = 0.08f;

    /**
     * The vertical step between stacked cards: 24 dp converted to pixels.
     */
    private final float gap;
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;

    public EchelonLayoutManager(Context context) {
        gap = 24 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        // A card is 90% of the width and 1.46 times as tall as it is wide, but never taller than
        // the height left after three gaps. For a 1000x1600 view at density 3: width 900, wanted
        // height 1314, cap 1600 − 216 = 1384, so the height is 1314.
        itemWidth = (int) (getWidth() * 0.9f);
        itemHeight = Math.max(1, Math.min((int) (itemWidth * 1.46f), getHeight() - (int) (gap * BEHIND)));
        // The offset is clamped again because the item count may have shrunk since the last
        // scroll.
        scrollOffset = Math.min(scrollOffset, maxOffset(state.getItemCount()));
        layout(recycler, state);
    }

    private int maxOffset(int count) {
        // At this offset the last card is current. With 0 or 1 items the result is 0.
        return Math.max(0, (count - 1) * itemHeight);
    }

    private void layout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        // For example, with itemHeight 1000 and offset 2300, card 2 is current and card 3 has slid
        // 30% of the way up.
        int current = scrollOffset / itemHeight;
        float fraction = (scrollOffset % itemHeight) / (float) itemHeight;
        int left = (getWidth() - itemWidth) / 2;
        int frontTop = getHeight() - itemHeight;
        // Only cards from current−3 to current+1 are attached; every other card is recycled below.
        for (int i = Math.max(0, current - BEHIND); i <= Math.min(count - 1, current + 1); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, getWidth() - itemWidth, getHeight() - itemHeight);
            int top;
            float scale;
            if (i == current + 1) {
                // The incoming card starts a full card height below the front slot and reaches
                // that slot as fraction nears 1.
                top = frontTop + (int) ((1 - fraction) * itemHeight);
                scale = 1f;
            } else {
                // Depth grows with fraction, so the whole stack drifts up and shrinks smoothly as
                // the next card rises. A depth of 1.3 puts a card 1.3 gaps higher, at scale 0.896.
                float depth = current - i + fraction;
                top = frontTop - (int) (depth * gap);
                scale = 1f - SCALE_STEP * depth;
            }
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            view.setPivotX(itemWidth / 2f);
            // The pivot is at the top centre, so scaling shrinks a card toward its top edge and
            // the tops keep their stepped positions.
            view.setPivotY(0);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        // The scrap list is copied to an array because recycling removes entries from it during
        // the walk.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || itemHeight == 0) {
            return 0;
        }
        // The target is clamped to 0..maxOffset. The return value is the distance actually moved,
        // so RecyclerView can tell when an end is reached.
        int target = Math.max(0, Math.min(maxOffset(state.getItemCount()), scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        layout(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // There is no clamp against the end here; onLayoutChildren applies it during the layout
        // this requests.
        scrollOffset = Math.max(0, position) * itemHeight;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // The range is the offset span plus the view height, so offset plus extent equals the
        // range when the last card is current.
        return state.getItemCount() == 0 ? 0 : maxOffset(state.getItemCount()) + getHeight();
    }
}
