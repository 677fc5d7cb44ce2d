package org.privirix.core.tools.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Moves a value linearly from a start to an end value over a duration. The owner calls
 * {@link #computeTransitionValue()} on each frame (e.g. from onDraw); the listener gets the current
 * value and is expected to redraw, which asks for the next frame until the end is reached. The first
 * value after {@link #start} is delivered from the main thread's queue.
 */
public class ValueTransitionEngine {

    private float from;
    private float to;
    private float value;
    private long startTime;
    private int duration;
    private boolean running;
    private TransitionValueUpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setTransitionValueUpdateListener(TransitionValueUpdateListener listener) {
        this.listener = listener;
    }

    public void start(float from, float to, int durationMillis) {
        this.from = from;
        this.to = to;
        this.duration = Math.max(0, durationMillis);
        this.startTime = SystemClock.uptimeMillis();
        this.running = true;
        handler.post(this::computeTransitionValue);
    }

    public void computeTransitionValue() {
        if (!running) return;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float fraction = duration == 0 ? 1f : Math.min(1f, elapsed / (float) duration);
        if (fraction >= 1f) running = false;
        notifyValue(from + (to - from) * fraction);
    }

    /**
     * Stops at the current value.
     */
    public void pause() {
        running = false;
    }

    /**
     * Stops and jumps to the end value.
     */
    public void end() {
        if (!running) return;
        running = false;
        notifyValue(to);
    }

    private void notifyValue(float v) {
        value = v;
        if (listener != null) listener.onTransitionValueUpdate(value);
    }

    public interface TransitionValueUpdateListener {
        void onTransitionValueUpdate(float transitionValue);
    }
}
