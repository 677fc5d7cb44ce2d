/*
 * Builds a horizontal tab row from a CommonNavigatorAdapter. Each build stacks an indicator layer
 * under a title row inside a HorizontalScrollView. onLayout records each title's bounds, and page
 * events use those bounds to move the indicator and scroll the row. adjustMode is read only while
 * building, so it has to be set before setAdapter or be followed by notifyDataSetChanged.
 * currentIndex and currentOffset carry the pager's position into every indicator update.
 */
package com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with an indicator layer behind them. In adjust mode the titles share the width
 * by weight; otherwise the row scrolls horizontally and keeps the selected title at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * The pivot is a fraction of the scroll view's width; 0.5 keeps the selected title centered
     * and 0 pins it to the left edge.
     */
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    /**
     * Title bounds are in titleContainer coordinates and are refilled on every layout.
     */
    private final List<RectF> positions = new ArrayList<>();
    /**
     * currentIndex survives a rebuild and is clamped to the new title count.
     */
    private int currentIndex;
    private float currentOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does not rebuild.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            // The old adapter's observer is cleared so its later changes no longer rebuild this
            // navigator.
            this.adapter.setObserver(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            // The adapter's change notifications trigger a full rebuild of this navigator.
            adapter.setObserver(this::notifyDataSetChanged);
        }
        // A rebuild runs even when the adapter is null, which leaves only the empty scroll view.
        notifyDataSetChanged();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void notifyDataSetChanged() {
        // Everything is rebuilt from scratch, so any views or listeners placed on the old children
        // are lost.
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the content to the scroll view's width, so in adjust mode the
        // weighted titles split the full width instead of wrapping.
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        indicatorContainer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        // The indicator layer is added before the titles, so the line is drawn behind them.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The indicator is cleared before the null-adapter return, so updateIndicator does nothing
        // until a new one exists.
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // A title that is not a View is skipped and so never appears in the row.
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    // In adjust mode the width comes from the adapter's weight, so titles with
                    // equal weights get equal shares.
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(getContext(), i));
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            // currentIndex is clamped to the last title; for example, index 5 becomes 2 when the
            // adapter now has 3 titles.
            currentIndex = Math.min(currentIndex, count - 1);
            updateTitles();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are cleared on every layout, so bounds from an earlier build never linger.
        positions.clear();
        if (titleContainer == null) {
            return;
        }
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            positions.add(new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        // The indicator is placed right after the bounds are known, since page events before the
        // first layout find no positions.
        updateIndicator();
    }

    public void onPageScrolled(int position, float positionOffset) {
        currentIndex = position;
        currentOffset = positionOffset;
        updateIndicator();
        // The scroll waits for layout and ignores positions beyond the titles.
        if (!positions.isEmpty() && scrollView != null && position < positions.size()) {
            RectF r = positions.get(position);
            // The target puts a point that moves from the title's center toward the next title
            // under the pivot: with left 300, width 100, offset 0.2, a scroll width of 400 and
            // pivot 0.5, the target is 300 + 70 - 200 = 170; HorizontalScrollView.scrollTo clamps
            // values outside its range.
            float target = r.left + (r.width() * (0.5f + positionOffset)) - scrollView.getWidth() * scrollPivotX;
            scrollView.scrollTo((int) target, 0);
        }
    }

    /**
     * Only selection updates the title states; scrolling moves just the indicator and the row, so
     * titles change color or scale when the page settles.
     */
    public void onPageSelected(int position) {
        currentIndex = position;
        // The offset is reset so the indicator sits fully under the selected title.
        currentOffset = 0;
        updateTitles();
        updateIndicator();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void updateTitles() {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = titleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                // Each title learns its index and the total count, and every title other than the
                // current one is deselected.
                if (i == currentIndex) {
                    ((IPagerTitleView) v).onSelected(i, count);
                } else {
                    ((IPagerTitleView) v).onDeselected(i, count);
                }
            }
        }
    }

    private void updateIndicator() {
        // The update is skipped until there is an indicator, laid-out positions and an index
        // inside them.
        if (indicator == null || positions.isEmpty() || currentIndex >= positions.size()) {
            return;
        }
        RectF from = positions.get(currentIndex);
        // At the last title the next index is clamped, so from and to are the same bounds and the
        // line stays put.
        RectF to = positions.get(Math.min(currentIndex + 1, positions.size() - 1));
        indicator.onPositionChanged(from, to, currentOffset);
    }
}
