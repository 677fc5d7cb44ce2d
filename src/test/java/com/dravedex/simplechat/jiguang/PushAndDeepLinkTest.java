package com.dravedex.simplechat.jiguang;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.chat.FriendsValidationActivity;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.scheme.SchemeHandleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushAndDeepLinkTest {

    /**
     * Calls the receiver directly instead of sending a broadcast, then takes the activity it
     * started from the application's shadow. If nothing was started this returns null, and the
     * caller's getComponent fails.
     */
    private static Intent tap(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
        new MyReceiver().onReceive(app, opened);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationTapOpensThePageOfItsType() {
        // The test expects payload type 9 to open friend validation, and type 2 with an id to open
        // the post's details.
        assertEquals(FriendsValidationActivity.class.getName(), tap("{\"type\":9}").getComponent().getClassName());
        Intent post = tap("{\"type\":2,\"id\":\"42\"}");
        assertEquals(ForumDetailsActivity.class.getName(), post.getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensThePost() {
        // Only the deep link test starts the backend; the notification test runs without it.
        TestServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("simplechat://post?id=42"));
        SchemeHandleActivity activity = Robolectric.buildActivity(SchemeHandleActivity.class, link).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailsActivity.class.getName(), started.getComponent().getClassName());
    }
}
