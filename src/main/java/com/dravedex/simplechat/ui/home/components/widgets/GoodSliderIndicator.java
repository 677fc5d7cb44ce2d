/*
 * Draws one grey rectangle per ViewPager page in a row, with an orange rectangle that slides along
 * the row as the pager scrolls. setupWithViewPager registers this view as a page listener and
 * reads the page count from the adapter. onMeasure sizes the view exactly to the row, and
 * onPageScrolled turns scroll progress into a pixel offset that onDraw uses for the highlight.
 */
package com.dravedex.simplechat.ui.home.components.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.privirix.core.tools.DimensionHelper;

/**
 * 轮播简单指示器，没有点，只是一个矩形在那里滑动
 */
public class GoodSliderIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int indicatorWidth;
    private int indicatorHeight;
    /**
     * Horizontal gap in pixels between neighbouring rectangles.
     */
    private int distance;
    /**
     * X position in pixels of the highlight's left edge, measured from the first rectangle.
     */
    private float offset;
    private Paint paint;
    private int count;
    private int currentPosition;

    public GoodSliderIndicator(Context context) {
        this(context, null);
    }

    public GoodSliderIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodSliderIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each rectangle is 10x4 dp, with a 6 dp gap, converted to pixels once here.
        indicatorWidth = DimensionHelper.dip2px(10);
        indicatorHeight = DimensionHelper.dip2px(4);
        distance = DimensionHelper.dip2px(6);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (count > 0) {
            // For example, count 3 gives 3*10 + 2*6 = 42 dp wide and 4 dp high. Both specs are
            // EXACTLY, so the parent's constraints are ignored, and with no pages the view
            // measures 0x0.
            width = indicatorWidth * count + (count - 1) * distance;
            height = indicatorHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count > 0) {
            // save/restore undoes the translations made by the track loop, so the highlight below
            // starts again from x = 0.
            canvas.save();

            paint.setColor(0x66aaaaaa);
            for (int i = 0; i < count; i++) {
                canvas.drawRect(0, 0, indicatorWidth, indicatorHeight, paint);
                canvas.translate(indicatorWidth + distance, 0);
            }
            canvas.restore();

            // The highlight is drawn last, so it covers the grey rectangle beneath it.
            canvas.translate(offset, 0);
            paint.setColor(0xffffaa00);
            canvas.drawRect(0, 0, indicatorWidth, indicatorHeight, paint);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // When the pager changes, the listener is removed from the old pager so it stops moving
        // this indicator. Calling again with the same pager only refreshes the count.
        if (this.viewPager != viewPager) {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(this);
            }
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(this);
        }
        PagerAdapter pagerAdapter = this.viewPager.getAdapter();
        // The adapter must be set on the pager before this call, otherwise it throws.
        if (pagerAdapter == null) {
            throw new IllegalStateException("adapter mustn't be null.");
        }
        // The count is read only here, so if the adapter's item count changes, call
        // setupWithViewPager again to resize and redraw.
        count = pagerAdapter.getCount();
        currentPosition = 0;
        offset = 0;

        // requestLayout is needed because the width depends on count, and invalidate repaints with
        // the reset offset.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each page step moves the highlight by one rectangle plus one gap. For example, position
        // 1 with positionOffset 0.5 gives 1.5 * 16 dp = 24 dp, halfway between the second and
        // third slots.
        offset = (position + positionOffset) * (distance + indicatorWidth);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
