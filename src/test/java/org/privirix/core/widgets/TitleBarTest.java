package org.privirix.core.widgets;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.privirix.core.widgets.titlebar.TitleBar;
import org.privirix.core.widgets.titlebar.TitleMenuItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    /** A bar made in code, without attributes, shows its menu item's title. */
    @Test
    public void barMadeInCodeShowsItsMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBar bar = new TitleBar(activity);
        activity.setContentView(bar);
        bar.addMenuItem(new TitleMenuItem("完成", 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView menu = bar.findViewById(R.id.rvTitleBarMenu);
        TextView title = menu.getChildAt(0).findViewById(R.id.tvTitle);
        assertTrue(title.getHeight() > 0);
        assertNotEquals(0, title.getCurrentTextColor());
    }
}
