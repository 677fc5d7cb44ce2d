/*
 * Draws one node of a vertical timeline: a white line through the horizontal centre, broken by a
 * dot at the view's centre. The three setters choose which halves of the line show and whether the
 * dot uses the current-point colours, and each calls invalidate so onDraw repaints with the new
 * flags.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FeedInfoLineView extends View {

    /**
     * Radius of the disc behind the dot. All three sizes are in pixels scaled by screen density,
     * so at density 2 they are 10, 5 and 7 px.
     */
    private float bigCircleRadius;
    private final float smallCircleRadius;
    private final float curSmallCircleRadius;
    private Paint paint;
    private boolean isShowTopLine = true;
    private boolean isShowBottomLine = true;
    private boolean isCurrentPoint;

    public FeedInfoLineView(Context context) {
        this(context, null);
    }

    public FeedInfoLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedInfoLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        bigCircleRadius = 5 * density;
        smallCircleRadius = 2.5f * density;
        curSmallCircleRadius = 3.5f * density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A stroke width equal to density makes both line halves 1 dp wide.
        paint.setStrokeWidth(density);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One Paint is reused for every shape, so its colour has to be reset at the start of each
        // draw before the lines.
        paint.setColor(Color.WHITE);
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // Both halves meet at cy, so hiding the top half on the first row and the bottom half on
        // the last row leaves open ends.
        if (isShowTopLine) {
            canvas.drawLine(cx, 0, cx, cy, paint);
        }
        if (isShowBottomLine) {
            canvas.drawLine(cx, cy, cx, getHeight(), paint);
        }
        paint.setColor(isCurrentPoint ? 0xFF5F5012 : 0xFF1B1B1B);
        canvas.drawCircle(cx, cy, bigCircleRadius, paint);
        paint.setColor(isCurrentPoint ? 0xFFFFCC00 : Color.WHITE);
        // The small disc is filled over the large one and leaves a ring. At density 2 the ring is
        // 5 px wide normally and 3 px for the current point.
        canvas.drawCircle(cx, cy, isCurrentPoint ? curSmallCircleRadius : smallCircleRadius, paint);
    }

    public void setCurrentPoint(boolean currentPoint) {
        isCurrentPoint = currentPoint;
        invalidate();
    }

    public void setTopLine(boolean topLine) {
        isShowTopLine = topLine;
        invalidate();
    }

    public void setBottomLine(boolean bottomLine) {
        isShowBottomLine = bottomLine;
        invalidate();
    }
}
