/*
 * Turns a drag that starts at the left edge into a back gesture with visual feedback. Each move
 * stores the finger position, scaled down, and dispatchDraw paints a dark bulge from the edge
 * toward it with a white arrow inside. On release the ValueTransitionEngine carries the bulge
 * width back to 0, with its listener rewriting currentTouchX and invalidating, while dispatchDraw
 * calls computeTransitionValue after every frame. A quick flick or a full-width drag calls
 * onBackPressed on the hosting Activity.
 */
package org.privirix.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import org.privirix.core.tools.animation.ValueTransitionEngine;

public class SwipeBackLayout extends FrameLayout {

    private float currentTouchX, currentTouchY;
    private float leftTouchRange, curveHalfHeight, curveMaxWidth, arrowXRange, arrowYRange, triggerLimitSize;
    private long lastStartTouchMillis;
    private Paint paint;
    private Path path;
    private Interpolator interpolator;
    private ValueTransitionEngine valueTransitionEngine;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // System density, not the density of the view's context, converts the fixed dp sizes to
        // pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        leftTouchRange = 16 * density;
        curveHalfHeight = 100 * density;
        curveMaxWidth = 26 * density;
        arrowXRange = arrowYRange = 6 * density;
        // Serves both as the arrow's stroke width and as the smallest bulge that lets a quick
        // flick go back.
        triggerLimitSize = 2 * density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStrokeWidth(triggerLimitSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        valueTransitionEngine = new ValueTransitionEngine();
        interpolator = new AccelerateInterpolator();
        valueTransitionEngine.setTransitionValueUpdateListener(new ValueTransitionEngine.TransitionValueUpdateListener() {
            @Override
            public void onTransitionValueUpdate(float value) {
                // The engine's value goes through an accelerating curve. AccelerateInterpolator's
                // default is percent squared, so a value of half curveMaxWidth is drawn at a
                // quarter of it.
                float percent = value / curveMaxWidth;
                currentTouchX = interpolator.getInterpolation(percent) * curveMaxWidth;
                invalidate();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return ev.getX() < leftTouchRange;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Each move caps currentTouchX at curveMaxWidth, so percent runs from 0 to 1 and the bulge
        // alpha goes up to 200.
        float percent = currentTouchX / curveMaxWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setAlpha((int) (200 * percent));

        path.reset();
        // The bulge spans curveHalfHeight above and below the finger and peaks at currentTouchX
        // from the edge.
        float top = currentTouchY - curveHalfHeight, right = currentTouchX;
        path.moveTo(0, top);
        path.cubicTo(0, top + curveHalfHeight / 2, right, currentTouchY - curveHalfHeight / 3, right, currentTouchY);
        path.cubicTo(right, currentTouchY + curveHalfHeight / 3, 0, currentTouchY + curveHalfHeight / 2, 0, currentTouchY + curveHalfHeight);
        path.close();

        canvas.drawPath(path, paint);

        if (percent != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            path.reset();

            // The arrow's arms open in the first half of the drag and its point deepens in the
            // second. At percent 0.25, offsetY is 0.5 and offsetX is 0, giving a flat bar; at
            // 0.75, ry is full and rx is half of arrowXRange.
            float offsetX = percent - 0.5f;
            offsetX = offsetX > 0 ? offsetX * 2 : 0;
            float offsetY = percent < 0.5f ? percent * 2 : 1;

            float rx = arrowXRange * offsetX, ry = arrowYRange * offsetY, x = currentTouchX / 2 - rx / 1.6f;

            path.moveTo(x + rx, currentTouchY - ry);
            path.lineTo(x, currentTouchY);
            path.lineTo(x + rx, currentTouchY + ry);

            canvas.drawPath(path, paint);
        }

        valueTransitionEngine.computeTransitionValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastStartTouchMillis = System.currentTimeMillis();
                // When a down lands outside the strip, returning false means no further events of
                // that gesture reach this method.
                return event.getX() < leftTouchRange;
            case MotionEvent.ACTION_MOVE:
                valueTransitionEngine.pause();
                currentTouchY = event.getY();
                currentTouchX = event.getX();
                // The bulge moves a quarter as far as the finger and stops at curveMaxWidth, so it
                // reaches full width after 104dp of travel.
                currentTouchX /= 4;
                currentTouchX = Math.min(currentTouchX, curveMaxWidth);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                valueTransitionEngine.start(currentTouchX, 0, (int) (currentTouchX * 2));
                checkBackAction();
                break;
        }
        return true;
    }

    private void checkBackAction() {
        // A flick counts when under 150 ms have passed since the down and the bulge exceeds
        // triggerLimitSize, which is 8dp of finger travel. Otherwise the drag has to hit the cap
        // exactly, and min() allows this by returning curveMaxWidth itself.
        if (System.currentTimeMillis() - lastStartTouchMillis < 150 && currentTouchX > triggerLimitSize) {
            backAction();
        } else if (currentTouchX == curveMaxWidth) {
            backAction();
        }
    }

    private void backAction() {
        // The return animation is stopped before going back; a context that is not an Activity
        // gets no back action.
        valueTransitionEngine.end();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

}
