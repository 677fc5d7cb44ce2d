/*
 * Checks that a HorizontalSlideScrollView row scrolled to the far end of its hidden part reports
 * open after a release, and still reports open after a second release at the same spot. The row is
 * measured and laid out by hand, so it has a scroll range without any layout pass from a window.
 */
package com.dravedex.simplechat.widgets;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HorizontalSlideScrollViewTest {

    /** A row whose hidden part is narrower than half the row stays open when touched again at its end. */
    @Test
    public void openRowStaysOpenAtTheEndOfItsRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        HorizontalSlideScrollView row = new HorizontalSlideScrollView(activity);
        View content = new View(activity);
        content.setMinimumWidth(500 * dp);
        row.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50 * dp));
        row.measure(View.MeasureSpec.makeMeasureSpec(400 * dp, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50 * dp, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 400 * dp, 50 * dp);

        // The content is 500 wide in a row 400 wide, which leaves 100 hidden, so scrolling by 100
        // puts the row at the end of its range; 100 is also less than half of 400.
        row.scrollTo(100 * dp, 0);
        row.onTouchEvent(up());
        assertTrue(row.isOpen());
        row.onTouchEvent(up());
        assertTrue(row.isOpen());
    }

    private static MotionEvent up() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
    }
}
