/*
 * An endlessly animating ring spinner: a full background ring with a foreground arc that first
 * grows clockwise from the top to a full circle, then has its tail chase the head around until it
 * vanishes. Colours, stroke width and duration start from resource defaults and can be overridden
 * by XML attributes. onMeasure forces a square size for wrap_content, onSizeChanged insets the
 * drawing rectangle by half the stroke, and onDraw advances a time-based progress value and
 * invalidates itself so that frames keep coming.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.privirix.core.R;

public class LoadingView extends View {
    private Paint paint;
    private int strokeColor;
    private RectF drawArea;
    private int strokeWidth;
    private long lastDrawTimeMillis;
    private float animationProgress;
    private int animationDuration;
    /**
     * Progress added per elapsed millisecond, so one cycle from 0 to 1 takes animationDuration
     * milliseconds; for example, 1000 gives 0.001 per ms.
     */
    private float animationStepSize;
    private int viewDefaultSize;
    private int backgroundStrokeColor;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttributes(context, attrs);
        initializePaint();
    }

    private void resolveAttributes(Context context, AttributeSet attrs) {
        strokeColor = ContextCompat.getColor(
                context, R.color.loadingViewDefaultStrokeColor);

        backgroundStrokeColor = ContextCompat.getColor(
                context, R.color.loadingViewDefaultBackgroundStrokeColor);

        strokeWidth = context.getResources().getDimensionPixelOffset(
                R.dimen.loadingViewDefaultStrokeWidth);

        viewDefaultSize = context.getResources().getDimensionPixelOffset(
                R.dimen.loadingViewDefaultSize);

        animationDuration = context.getResources().getInteger(
                R.integer.loadingViewDefaultDuration);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

            strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.LoadingView_ringStrokeWidth, strokeWidth);
            strokeColor = typedArray.getColor(R.styleable.LoadingView_ringStrokeColor, strokeColor);
            backgroundStrokeColor = typedArray.getColor(R.styleable.LoadingView_backgroundRingStrokeColor, backgroundStrokeColor);
            animationDuration = typedArray.getInt(R.styleable.LoadingView_animationDuration, animationDuration);
            typedArray.recycle();
        }

        // Computed after the attribute overrides, so a duration set in XML also sets the speed.
        animationStepSize = 1f / animationDuration;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    private void initializePaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is applied only here, so it is fixed after construction.
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insetting by half the stroke keeps the whole stroke inside the view bounds, because a
        // stroke is centred on the arc path.
        drawArea = new RectF(
                strokeWidth / 2F,
                strokeWidth / 2F,
                getWidth() - strokeWidth / 2F,
                getHeight() - strokeWidth / 2F
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST mode is taken to mean wrap_content. When both sides wrap, the default size is
        // used for both; when only one side wraps, it copies the other side's spec so that the
        // view tends to be square.
        boolean widthWrapContent = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST;
        boolean heightWrapContent = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

        if (widthWrapContent && heightWrapContent) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewDefaultSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        } else if (widthWrapContent) {
            widthMeasureSpec = heightMeasureSpec;
        } else if (heightWrapContent) {
            heightMeasureSpec = widthMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Canvas arcs start at 3 o'clock; rotating by 270 degrees about the centre moves angle 0
        // to 12 o'clock.
        canvas.rotate(270f, getWidth() / 2F, getHeight() / 2F);

        float minArcAngle = 0;
        float sweepAngle;
        // Progress 0.25 gives a 180-degree arc from the top, and 0.75 gives a start of 180 with a
        // sweep of 180; at 1 the arc shrinks to nothing.
        if (animationProgress < 0.5f) {
            sweepAngle = animationProgress * 2 * 360;
        } else {
            minArcAngle = (animationProgress - 0.5f) * 2 * 360;
            sweepAngle = 360 - minArcAngle;
        }

        paint.setColor(backgroundStrokeColor);
        canvas.drawArc(drawArea, 0, 360, false, paint);

        paint.setColor(strokeColor);
        canvas.drawArc(drawArea, minArcAngle, sweepAngle, false, paint);

        long now = System.currentTimeMillis();
        // Scaling by real elapsed time keeps the speed independent of frame rate.
        float progressDelta = animationStepSize * (now - lastDrawTimeMillis);
        // A delta above 1 means a gap longer than a whole cycle, as on the first frame when
        // lastDrawTimeMillis is still 0, so only one step is taken instead of a jump.
        if (progressDelta > 1) {
            progressDelta = animationStepSize;
        }

        animationProgress += progressDelta;
        if (animationProgress > 1) {
            animationProgress = 0;
        }

        lastDrawTimeMillis = now;

        // Requests the next frame unconditionally, so the animation runs for as long as the view
        // keeps being drawn.
        invalidate();
    }
}
