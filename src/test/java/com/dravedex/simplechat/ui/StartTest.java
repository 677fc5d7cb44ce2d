/*
 * Starts the app's screens against the test backend and checks start-up behaviour. This covers the
 * splash hand-off, tabs and post choices guarded by login, and the version check with its
 * download. It also covers saved ad slots, push id binding, the unread badge, back twice to exit,
 * and logout on an expired token. setUp resets the seeded version to 1.0.0 and logs out, so each
 * test starts as a guest. Every activity built through start is recorded for tearDown, and main
 * returns the last one.
 */
package com.dravedex.simplechat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.LoginActivity;
import com.dravedex.simplechat.ui.chat.ChatTestSupport;
import com.dravedex.simplechat.ui.forum.ArticlePostActivity;
import com.dravedex.simplechat.ui.forum.ForumPostActivity;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app from its launcher: splash, the main screen and what it does at start, login and logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;
    /**
     * Controllers in start order. tearDown finishes and destroys each, and main reads the last.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.start();
        server.seed.getJSONObject("version").put("version", "1.0.0");
        // UserManager is shared by every test in the JVM, so a login left by an earlier test is
        // undone here.
        if (UserManager.instance().isLogin()) UserManager.instance().logout();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // finish comes before the lifecycle is driven down, so isFinishing is already true
            // during pause, stop and destroy.
            c.get().finish();
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private MainActivity startMain() {
        return start(MainActivity.class, new Intent());
    }

    /**
     * Returns null when nothing was started. Each call consumes the next entry of the shadow's
     * started-activity queue, so repeated calls walk through successive starts.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Creates a backend user with password 123456 and logs it in on the backend. It then stores
     * the returned token and profile in UserManager and returns the backend's own record of the
     * user, so tests can watch fields the app changes, such as registration_id.
     */
    private JSONObject logIn(String phone) {
        JSONObject profile = server.login(server.createUser(phone, "123456"));
        logIn(profile.getString("token"), profile.toJSONString());
        return server.user(profile.get("uid"));
    }

    private static void logIn(String token, String userJson) {
        UserManager.instance().login(token, userJson);
    }

    @Test
    public void launcherShowsSplashThenMainWithFourTabs() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        TestServer.waitFor(splash::isFinishing);
        assertEquals("no ad", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = start(MainActivity.class, next);
        assertEquals(4, main.viewPager.getAdapter().getCount());
        assertEquals(4, main.radioButtons.size());
        assertTrue(main.findViewById(R.id.ivPost).isShown());
    }

    @Test
    public void messagesTabAsksForLoginAndGoesBack() {
        MainActivity main = startMain();
        // As a guest, index 2 can be selected but index 1 cannot.
        main.radioButtons.get(2).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());

        main.radioButtons.get(1).performClick();
        // The guest is sent to login, and both the checked button and the page stay on index 2, so
        // the refused tab change leaves no half-applied state.
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertTrue(main.radioButtons.get(2).isChecked());
        assertEquals(2, main.viewPager.getCurrentItem());

        logIn("13800000011");
        main.radioButtons.get(1).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void postChoicesNeedLogin() {
        MainActivity main = startMain();
        main.findViewById(R.id.ivPost).performClick();
        // The post button opens a dialog. For a guest, choosing an entry closes it and starts
        // login instead of the post screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llPostThings).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted(main));

        logIn("13800000012");
        main.findViewById(R.id.ivPost).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llPostThings).performClick();
        assertEquals(ForumPostActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.ivPost).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llPostArticle).performClick();
        assertEquals(ArticlePostActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void newerVersionOpensUpdateDialogSameVersionDoesNot() {
        startMain();
        // splash_ad appearing in adConfig shows that start-up requests have been answered. Only
        // then does the absence of a dialog mean the same version was not offered.
        TestServer.waitFor(() -> main().getSharedPreferences("adConfig", Context.MODE_PRIVATE).contains("splash_ad"));
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the seeded version from 1.0.0 to 1.1.0 makes the next MainActivity show the
        // update dialog.
        server.seed.getJSONObject("version").put("version", "1.1.0");
        startMain();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        assertEquals(server.seed.getJSONObject("version").getString("update_content"), content.getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // The test expects the download in the app's files directory, announced by a toast of its
        // path, and not on external storage.
        File apk = new File(main().getFilesDir(), "aaa.apk");
        TestServer.waitFor(() -> apk.toString().equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apk.length() > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "aaa.apk").exists());
    }

    @Test
    public void failedUpdateDownloadClosesItsDialog() {
        JSONObject version = server.seed.getJSONObject("version");
        String url = version.getString("url");
        version.put("version", "1.1.0");
        // Points the download at a file the backend lacks, so it fails. The finally block restores
        // the URL because the seed lives for the whole JVM and later tests read it.
        version.put("url", "files/missing.apk");
        try {
            startMain();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
            // Taken after the positive click: whichever dialog is latest at that moment must be
            // closed once the failure toast shows.
            Dialog upgrade = ShadowDialog.getLatestDialog();
            TestServer.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(upgrade.isShowing());
        } finally {
            version.put("url", url);
        }
    }

    private Activity main() {
        // Fails with an exception if start has not been called in this test.
        return started.get(started.size() - 1).get();
    }

    @Test
    public void adSlotsAreSavedForTheAds() {
        startMain();
        TestServer.waitFor(() -> main().getSharedPreferences("adConfig", Context.MODE_PRIVATE).contains("qiandao_video_ad"));
        // Waits for qiandao_video_ad, so splash_ad can then be read and compared with the seeded
        // slot id.
        assertEquals("887300001", main().getSharedPreferences("adConfig", Context.MODE_PRIVATE).getString("splash_ad", null));
    }

    @Test
    public void pushIdIsBoundOnLoginAndUnboundOnLogout() {
        JSONObject user = logIn("13800000013");
        MainActivity main = startMain();
        // The id the push library reports must reach the backend user's record. Logout must then
        // clear it to an empty string and return the pager to page 0.
        String id = JPushInterface.getRegistrationID(main);
        assertFalse(id.isEmpty());
        TestServer.waitFor(() -> id.equals(user.getString("registration_id")));

        UserManager.instance().logout();
        TestServer.waitFor(() -> "".equals(user.getString("registration_id")));
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void unreadBadgeCountsImAndSystemMessages() {
        JSONObject me = logIn("13800000014");
        JSONObject other = server.createUser("13800000015", "123456");
        // Stores this user's account and IM token in Preferences, so the IM session started by
        // MainActivity later belongs to this user.
        Preferences.saveUserAccount(me.getString("uid"));
        Preferences.saveUserToken(me.getString("im_token"));
        // The other user logs in to IM, becomes a friend, sends one text and one friend request,
        // and logs out. That leaves two unread items, so the badge must read 2.
        NIMClient.getService(AuthService.class).login(new LoginInfo(other.getString("uid"), other.getString("im_token")));
        ChatTestSupport.befriend(other, me);
        IMMessage hi = MessageBuilder.createTextMessage(me.getString("uid"), SessionTypeEnum.P2P, "hi");
        NIMClient.getService(MsgService.class).sendMessage(hi, false);
        NIMClient.getService(FriendService.class).addFriend(
                new AddFriendData(me.getString("uid"), VerifyType.VERIFY_REQUEST, "hi"));
        // The sender waits for its message to be delivered before logging out.
        TestServer.waitFor(() -> hi.getStatus() == MsgStatusEnum.success);
        NIMClient.getService(AuthService.class).logout();

        MainActivity main = startMain();
        TestServer.waitFor(() -> "2".equals(main.tvMessageCount.getText().toString()));
        assertTrue(main.tvMessageCount.isShown());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = startMain();
        main.onBackPressed();
        assertEquals("再按一次退出简语", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredLoginIsLoggedOutAndAskedToLogIn() {
        // The backend rejects this token while UserManager holds it locally. The test expects
        // start-up to log the user out and open login.
        logIn("expired-token", "{\"uid\":\"1\"}");
        MainActivity main = startMain();
        TestServer.waitFor(() -> !UserManager.instance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }
}
