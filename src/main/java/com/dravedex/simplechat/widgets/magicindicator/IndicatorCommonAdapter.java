/*
 * Supplies the title views and the indicator that a CommonNavigator lays out. Each title is a text
 * view that returns to full scale when selected and shrinks to minimumTextScale otherwise. The
 * indicator is a short rounded line that slides between titles as the pager scrolls. Settings are
 * read when views are created, so a setter called after the navigator is built takes effect only
 * on its next notifyDataSetChanged. The chainable setters return this; setOnTabClickListener does
 * not.
 */
package com.dravedex.simplechat.widgets.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * The app's usual tab strip: text titles that shrink when not selected and a line under the
 * selected one. A title tap is reported to the tab click listener.
 */
public class IndicatorCommonAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    /**
     * The offset is in pixels and raises the line above the bottom edge of the indicator.
     */
    private int indicatorOffset;
    /**
     * The colors are ARGB ints; the default indicator is opaque yellow, the unselected text grey
     * and the selected text dark grey.
     */
    private int indicatorColor = 0xffffcc00;
    private int defaultColor = 0xff999999;
    private int selectedColor = 0xff333333;
    /**
     * A scale of 1 means unselected titles do not shrink; 0.8, for example, draws them at 80% of
     * full size.
     */
    private float minimumTextScale = 1f;
    /**
     * The text size is given in sp, as the call to setTextSize shows.
     */
    private int textSize = 16;
    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public IndicatorCommonAdapter(List<String> titles) {
        this.titles = titles;
    }

    public IndicatorCommonAdapter setIndicatorOffset(int indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
        return this;
    }

    public IndicatorCommonAdapter setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public IndicatorCommonAdapter setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public IndicatorCommonAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public IndicatorCommonAdapter setMinimumTextScale(float minimumTextScale) {
        this.minimumTextScale = minimumTextScale;
        return this;
    }

    public IndicatorCommonAdapter setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public int getCount() {
        // A null title list counts as no tabs, so the navigator builds an empty row.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The anonymous subclass adds scaling on top of the color change the superclass makes on
        // selection.
        SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
            @Override
            public void onSelected(int i, int totalCount) {
                super.onSelected(i, totalCount);
                // Scale is reset to 1 on selection because the same view may have been shrunk
                // while it was deselected.
                setScaleX(1f);
                setScaleY(1f);
            }

            @Override
            public void onDeselected(int i, int totalCount) {
                super.onDeselected(i, totalCount);
                setScaleX(minimumTextScale);
                setScaleY(minimumTextScale);
            }
        };
        // titles must hold an entry for every index below getCount, since getTitleView reads
        // titles.get(index) directly.
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setNormalColor(defaultColor);
        titleView.setSelectedColor(selectedColor);
        // The captured index is fixed when the view is built, and the listener field is read at
        // click time, so a listener set later still receives taps.
        titleView.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A new indicator is built on each call with the color and offset current at that moment.
        return new LineIndicator(context, indicatorColor, indicatorOffset);
    }

    /**
     * A short rounded line under the selected title, raised from the bottom by the offset.
     */
    private static class LineIndicator extends View implements IPagerIndicator {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF line = new RectF();
        private final float lineWidth;
        private final float lineHeight;
        private final int offset;

        LineIndicator(Context context, int color, int offset) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            // The line size is fixed in dp and converted to pixels; at density 2 it is 32 by 6
            // pixels.
            lineWidth = 16 * density;
            lineHeight = 3 * density;
            this.offset = offset;
            // A color of 0 leaves the line fully transparent, so the indicator is then invisible.
            paint.setColor(color == 0 ? Color.TRANSPARENT : color);
        }

        @Override
        public void onPositionChanged(RectF from, RectF to, float ratio) {
            // The center moves linearly between the two titles: for centers 100 and 200 and a
            // ratio of 0.25 it lands at 125.
            float center = from.centerX() + (to.centerX() - from.centerX()) * ratio;
            // The line's bottom edge is offset pixels above this view's bottom edge.
            float bottom = getHeight() - offset;
            line.set(center - lineWidth / 2, bottom - lineHeight, center + lineWidth / 2, bottom);
            // invalidate is needed because only the rectangle changed; without it the old position
            // would stay on screen.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
        }
    }
}
