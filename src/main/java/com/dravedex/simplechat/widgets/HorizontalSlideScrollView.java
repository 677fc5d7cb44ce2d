/*
 * Horizontal scroller for a swipe-to-reveal row: its single child is wider than the view, and the
 * extra width is what the open row exposes. The platform scroller handles the drag first. When the
 * finger lifts or the gesture is cancelled, the row snaps fully open or fully closed and the
 * result is recorded in isOpen. close() shuts the row from outside, and Listener hears every touch
 * event and each release that ends open.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public class HorizontalSlideScrollView extends HorizontalScrollView {

    private int touchSlop;
    private boolean isOpen;
    private boolean isSetup;
    private Listener listener;

    public HorizontalSlideScrollView(Context context) {
        this(context, null);
    }

    public HorizontalSlideScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base scroller runs first, so getScrollX below already includes the drag that just
        // ended.
        boolean consumed = super.onTouchEvent(ev);
        if (listener != null) {
            // Fired for every action, moves included, before the snap logic.
            listener.onTouchEvent();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float density = getResources().getDisplayMetrics().density;
                // Snap open or closed depending on how far the content has been dragged
                boolean flag = false;
                // The 30 dp threshold is measured from the side the row started on. At density 2
                // (60 px) with 200 px of hidden content, a closed row dragged to 70 px opens. An
                // open row dragged back to 150 px (50 px from the end) stays open, but at 100 px
                // it closes.
                if (isOpen) {
                    flag = getMaxScrollX() - getScrollX() < 30 * density;
                } else {
                     flag = getScrollX() > 30 * density;
                }

                smoothScrollTo(flag ? getMaxScrollX() : 0, 0);
                isOpen = flag;
                // onOpen fires on every release that ends open, also when the row was already
                // open.
                if (flag && listener != null) {
                    listener.onOpen();
                }
                break;
            default:
                break;
        }
        return consumed;
    }

    /** How far the content scrolls: its width beyond this view's, the part the open row reveals. */
    private int getMaxScrollX() {
        // Needs a child at index 0. A child no wider than the view gives 0, so the row always
        // snaps closed.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void close(boolean animate) {
        if (!isOpen) {
            return;
        }
        // Clears the flag before scrolling and calls no listener method. A row that is already
        // closed returns early without scrolling.
        isOpen = false;
        if (getScrollX() != 0) {
            if (animate) {
                smoothScrollTo(0, 0);
            } else {
                scrollTo(0, 0);
            }
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public interface Listener {
        void onTouchEvent();

        void onOpen();
    }
}
