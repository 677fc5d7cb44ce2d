package com.dravedex.simplechat.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Random;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Backend stand-in, a fresh phone number per user, and the steps a person takes on a screen. */
abstract class AccountTestBase {
    BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        // UserManager is built once per test JVM: point it at this test's application, as in one app process.
        Field prefs = UserManager.class.getDeclaredField("userSp");
        prefs.setAccessible(true);
        prefs.set(UserManager.instance(), RuntimeEnvironment.getApplication().getSharedPreferences("user_sp", Context.MODE_PRIVATE));
    }

    static String newPhone() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** A registered user, logged in as the app is after login. */
    JSONObject loggedInUser(String password) {
        JSONObject user = server.createUser(newPhone(), password);
        JSONObject profile = server.login(user);
        UserManager.instance().login(profile.getString("token"), profile.toJSONString());
        return user;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    /** Opens the screen the app started last, as the system would. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = started(screen);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The screen the app started next (waiting for the reply that starts it). */
    static Intent started(Class<? extends Activity> screen) {
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
