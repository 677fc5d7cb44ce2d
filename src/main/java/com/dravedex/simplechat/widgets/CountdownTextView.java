/*
 * Counts down whole seconds in a text view, showing "Ns" while running and the fixed text from
 * updateDisplay once it reaches zero. startCountdown stores the count and schedules one message a
 * second later. CountdownHandler decrements the count, refreshes the text and queues itself again
 * while time remains. The handler holds the view only weakly, and detaching from the window stops
 * the countdown and resets the text.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

public class CountdownTextView extends AppCompatTextView {

    private CountdownHandler handler;
    private int seconds;

    public CountdownTextView(Context context) {
        this(context, null);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new CountdownHandler(this);
    }

    private void updateDisplay() {
        setText(seconds == 0 ? "获取验证码" : (seconds + "s"));
    }

    public void startCountdown(int seconds) {
        // A pending message means a countdown is running, so a second start is ignored until it
        // ends or stopCountdown clears the queue. Starting at 60, the first tick after one second
        // shows 59s, and 0 is reached after 60 ticks.
        if (handler.hasMessages(0))
            return;
        this.seconds = seconds;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void stopCountdown() {
        // Removes every pending tick, so no message arrives after the reset.
        handler.removeCallbacksAndMessages(null);
        seconds = 0;
        updateDisplay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    private final static class CountdownHandler extends Handler {

        private WeakReference<CountdownTextView> weakReference;

        CountdownHandler(CountdownTextView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CountdownTextView countdownTextView = weakReference.get();
            if (countdownTextView == null) return;
            countdownTextView.seconds--;
            // Clamps at 0 when the count was started at 0 or below, which also stops further
            // ticks.
            if (countdownTextView.seconds < 0)
                countdownTextView.seconds = 0;
            countdownTextView.updateDisplay();
            // 倒计时结束后不再排队，以便可以重新开始
            if (countdownTextView.seconds > 0)
                sendEmptyMessageDelayed(0, 1000);
        }
    }

}
