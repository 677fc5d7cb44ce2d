/*
 * A flat horizontal bar that fills animationProgress / max of its width from the left. setProgress
 * either jumps there or lets a ValueTransitionEngine move animationProgress toward the target,
 * with each onDraw advancing the engine and each reported value triggering another invalidate.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.privirix.core.tools.animation.ValueTransitionEngine;

public class ProgressView extends View {
    private Paint paint;
    private int progress;
    private int max = 100;
    private ValueTransitionEngine valueTransitionEngine;
    private int animationProgress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        valueTransitionEngine = new ValueTransitionEngine();
        valueTransitionEngine.setTransitionValueUpdateListener(new ValueTransitionEngine.TransitionValueUpdateListener() {
            @Override
            public void onTransitionValueUpdate(float transitionValue) {
                // Truncation to int means the drawn bar moves in whole progress units.
                animationProgress = (int) transitionValue;
                invalidate();
            }
        });
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress, boolean animated) {
        this.progress = progress;
        if (animated) {
            // The duration grows with the distance: going from 0 to 50 passes 100 to the engine,
            // twice the change in units.
            valueTransitionEngine.start(animationProgress, progress, Math.abs(progress - animationProgress) * 2);
        } else {
            this.animationProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, animationProgress 25 with max 100 on a 400-pixel-wide view fills a
        // 100-pixel rectangle.
        canvas.drawRect(0, 0, animationProgress * 1f / max * getWidth(), getHeight(), paint);
        // Advancing the engine from onDraw ties the transition to frames: it moves only while the
        // view is being redrawn.
        valueTransitionEngine.computeTransitionValue();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
