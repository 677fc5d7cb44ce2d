/*
 * Draws a filled, pill-shaped box that slides between tab titles. onPositionChanged moves the
 * stored rectangle from the pager's position and asks for a redraw, and onDraw paints that
 * rectangle in the colour set by setFillColor.
 */
package com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A filled rounded box around the selected title.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Gap left between the box and the title bounds on every side: 6 dp turned into pixels with
     * the screen density.
     */
    private final float inset;

    public WrapPagerIndicator(Context context) {
        super(context);
        inset = 6 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    public int getFillColor() {
        return paint.getColor();
    }

    @Override
    public void onPositionChanged(RectF from, RectF to, float ratio) {
        // Only left and right move with ratio; top and bottom come from `from`. For example, at
        // density 2 (inset 12), from.left 0, to.left 100 and ratio 0.5 give a left edge of 62.
        rect.set(from.left + (to.left - from.left) * ratio + inset,
                from.top + inset,
                from.right + (to.right - from.right) * ratio - inset,
                from.bottom - inset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as radius makes the short ends fully round.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
