/*
 * Spinner image that keeps rotating its drawable. Each onDraw rotates the canvas about the view
 * centre, advances the angle by the time elapsed since the previous frame, and calls invalidate to
 * ask for the next frame. onSizeChanged supplies the pivot.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

public class LoadingImageView extends AppCompatImageView {

    private float degree;
    /**
     * Degrees per millisecond: 0.6 gives 600 degrees per second whatever the frame rate.
     */
    private float stepSize = 0.6F;
    private long lastMillis;
    private float cx;
    private float cy;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastMillis = AnimationUtils.currentAnimationTimeMillis();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cx = w / 2F;
        cy = h / 2F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.rotate(degree, cx, cy);
            long timeMillis = AnimationUtils.currentAnimationTimeMillis() - lastMillis;
            // The angle for this frame was already applied above, so this update shows on the next
            // draw. A 16 ms frame adds 9.6 degrees.
            degree += timeMillis * stepSize;
            degree = degree > 360 ? 0 : degree;
        }
        super.onDraw(canvas);
        // Reset even while the size is zero, so the first sized frame does not jump by the whole
        // waiting time.
        lastMillis = AnimationUtils.currentAnimationTimeMillis();
        invalidate();
    }
}
