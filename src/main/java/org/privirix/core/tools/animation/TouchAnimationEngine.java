package org.privirix.core.tools.animation;

import android.os.SystemClock;

/**
 * A press animation progress between 0 (released) and 1 (pressed): it runs towards 1 while the
 * finger is down and back towards 0 after it is lifted, taking the given duration for the whole way.
 * The owner calls {@link #computeProgress()} on each frame; the listener gets the progress while it
 * changes.
 */
public class TouchAnimationEngine {

    private final int duration;
    private float progress;
    private float target;
    private long lastTime;
    private OnProgressUpdateListener listener;

    public TouchAnimationEngine(int durationMillis) {
        this.duration = Math.max(1, durationMillis);
    }

    public TouchAnimationEngine setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void onFingerDown() {
        target = 1f;
        lastTime = SystemClock.uptimeMillis();
    }

    public void onFingerUp() {
        target = 0f;
        lastTime = SystemClock.uptimeMillis();
    }

    public void computeProgress() {
        if (progress == target) return;
        long now = SystemClock.uptimeMillis();
        float step = (now - lastTime) / (float) duration;
        lastTime = now;
        if (step <= 0) step = 1f / 60;
        progress = target > progress ? Math.min(target, progress + step) : Math.max(target, progress - step);
        if (listener != null) listener.onProgressUpdate(progress);
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(float progress);
    }
}
