package com.dravedex.simplechat.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.Home4Fragment;

import org.robolectric.Robolectric;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.robolectric.Shadows.shadowOf;

/** Opens the user's pages the way the app does: from the Mine tab of the main screen. */
final class UserTestSupport {
    private UserTestSupport() {
    }

    /** Taps the Mine tab's menu row at this position and returns the screen it opens, started. */
    static <T extends Activity> T fromMine(int menuRow, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(3);
        shadowOf(Looper.getMainLooper()).idle();
        Home4Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home4Fragment) mine = (Home4Fragment) f;
        }
        RecyclerView menu = mine.getView().findViewById(R.id.recyclerView);
        row(menu, menuRow).performClick();
        return started(main, type);
    }

    /** The screen the activity started last, built and shown. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
