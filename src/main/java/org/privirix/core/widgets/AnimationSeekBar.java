/*
 * A horizontal seek bar drawn entirely in onDraw: a rounded background track, a rounded progress
 * track and a circular hole cut into the progress track at its right end. Touches set the progress
 * from the finger's x position and drive a TouchAnimationEngine through onFingerDown/onFingerUp.
 * The engine reports an animation value back through onProgressUpdate, and onDraw uses it to
 * thicken the track and to blend each colour from its normal to its pressed variant. Progress
 * changes reach OnSeekBarChangeListener with fromUser true when they come from touch and false
 * when they come from setProgress.
 */
package org.privirix.core.widgets;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.privirix.core.tools.animation.TouchAnimationEngine;

public class AnimationSeekBar extends View implements TouchAnimationEngine.OnProgressUpdateListener {

    private int trackBackgroundNormalColor;
    private int trackBackgroundPressedColor;
    private int trackNormalColor;
    private int trackPressedColor;
    private Paint paint;
    private int max;
    private int progress;
    private TouchAnimationEngine touchAnimationEngine;
    /**
     * Press animation value set by the engine. At 0 the normal colours and padding are drawn;
     * larger values move the colours toward the pressed ones and widen the track.
     */
    private float animationProgress;
    private ArgbEvaluator argbEvaluator;
    private OnSeekBarChangeListener onSeekBarChangeListener;
    private PorterDuffXfermode xfermode;

    public AnimationSeekBar(Context context) {
        this(context, null);
    }

    public AnimationSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialization();
    }

    private void initialization() {
        trackBackgroundNormalColor = 0xffdddddd;
        trackBackgroundPressedColor = 0xffeeeeee;
        trackNormalColor = 0xff00ffaa;
        trackPressedColor = 0xff00ffff;
        max = 100;
        progress = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        touchAnimationEngine = new TouchAnimationEngine(160 + 100)
                .setOnProgressUpdateListener(this);
        argbEvaluator = new ArgbEvaluator();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Returns early on an unchanged value, so the listener is only told about real changes; unlike
     * touch input, this value is not clamped to 0..max.
     */
    public void setProgress(int progress) {
        if (this.progress == progress) {
            return;
        }

        this.progress = progress;
        invalidate();
        notifyProgressChanged(false);
    }

    public void setTrackBackgroundNormalColor(int trackBackgroundNormalColor) {
        this.trackBackgroundNormalColor = trackBackgroundNormalColor;
        invalidate();
    }

    public void setTrackBackgroundPressedColor(int trackBackgroundPressedColor) {
        this.trackBackgroundPressedColor = trackBackgroundPressedColor;
        invalidate();
    }

    public void setTrackNormalColor(int trackNormalColor) {
        this.trackNormalColor = trackNormalColor;
        invalidate();
    }

    public void setTrackPressedColor(int trackPressedColor) {
        this.trackPressedColor = trackPressedColor;
        invalidate();
    }

    private void notifyProgressChanged(boolean fromUser) {
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, progress, fromUser);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ArgbEvaluator blends the two colours channel by channel; at animationProgress 0.5 the
        // result lies halfway between the normal and pressed colour.
        paint.setColor((int) argbEvaluator.evaluate(animationProgress, trackBackgroundNormalColor, trackBackgroundPressedColor));

        // Shrinks the top and bottom padding by up to a tenth of the view height. For example,
        // with height 100, padding 30 on each side and animationProgress 1, the offset is 10, the
        // inner padding is 20 and the radius grows from 20 to 30.
        int paddingOffsetV = (int) (getHeight() / 10f * animationProgress);
        int paddingTopInner = getPaddingTop() - paddingOffsetV;
        int paddingBottomInner = getPaddingBottom() - paddingOffsetV;
        float ballRadius = (getHeight() - paddingTopInner - paddingBottomInner) / 2f;
        // A full circle of diameter 2 * ballRadius must fit at both ends, so only the remaining
        // width is spread over 0..max.
        float totalTrackWidth = getWidth() - 2 * ballRadius;

        canvas.drawRoundRect(
                0, paddingTopInner,
                getWidth(), getHeight() - paddingBottomInner,
                ballRadius, ballRadius,
                paint
        );

        // The bar always spans at least one ball diameter. For example, with width 400, radius 20
        // and progress 50 of 100, the result is 40 + 360 * 0.5 = 220.
        float progressWidth = ballRadius * 2 + totalTrackWidth * (progress * 1f / max);

        float left = 0;
        float top = 0;
        float right = getWidth();
        float bottom = getHeight();

        // The off-screen layer keeps the DST_OUT hole confined to the progress track drawn into
        // it, so the background track drawn earlier shows through the hole.
        int layerId = canvas.saveLayer(left, top, right, bottom, null);

        // draw progress track
        paint.setColor((int) argbEvaluator.evaluate(animationProgress, trackNormalColor, trackPressedColor));
        canvas.drawRoundRect(
                left, paddingTopInner,
                progressWidth, getHeight() - paddingBottomInner,
                ballRadius, ballRadius,
                paint
        );

        // draw ball
        paint.setXfermode(xfermode);
        // DST_OUT only uses the source alpha, so an opaque colour clears the covered pixels
        // completely, whatever RGB value it has.
        paint.setColor(0xff000000);
        // Centres the hole one radius in from the bar's right end, with half the track radius.
        canvas.drawCircle(progressWidth - 2 * ballRadius + ballRadius, paddingTopInner + ballRadius, ballRadius / 2, paint);
        // Resets the mode so that the next frame's track drawing with the shared paint is not also
        // erased.
        paint.setXfermode(null);

        canvas.restoreToCount(layerId);

        // Advances the press animation once per frame. A value the engine reports through
        // onProgressUpdate triggers another invalidate, which keeps frames coming while the
        // animation runs.
        touchAnimationEngine.computeProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from intercepting the rest of the gesture, so a horizontal drag
        // inside a scrolling parent keeps moving the bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            // The progress is updated before the start callback, so a listener receives
            // onProgressChanged for the touch point before onStartTrackingPressed.
            case MotionEvent.ACTION_DOWN:
                updateProgressFromPressedEvent(event);
                touchAnimationEngine.onFingerDown();
                invalidate();
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingPressed(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromPressedEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The position of the lift (or cancel) is applied before onStopTrackingPressed, so
                // the stop callback sees the final progress.
                updateProgressFromPressedEvent(event);
                touchAnimationEngine.onFingerUp();
                invalidate();
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingPressed(this);
                }
                break;
        }

        // Consumes every event so that the view receives the whole gesture, including MOVE and UP.
        return true;
    }

    private void updateProgressFromPressedEvent(MotionEvent event) {
        // Maps x linearly onto 0..max and truncates. For example, width 400, x 150 and max 100
        // give 37; an x dragged left of the view gives a negative value, which the next line
        // clamps to 0.
        int progress = (int) (max * (event.getX() * 1f / getWidth()));
        progress = progress < 0 ? 0 : Math.min(progress, max);
        if (progress == this.progress) {
            return;
        }

        this.progress = progress;
        invalidate();
        notifyProgressChanged(true);
    }

    @Override
    public void onProgressUpdate(float progress) {
        this.animationProgress = progress;
        invalidate();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(AnimationSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingPressed(AnimationSeekBar seekBar);

        void onStopTrackingPressed(AnimationSeekBar seekBar);
    }
}
