/*
 * Covers resetting the password from the login screen, changing it while logged in, and logging
 * out. Screens are chained with follow(), which builds the activity from the intent the last click
 * started and fails if a different screen was started. The user JSONObject from the server is read
 * again after actions, since the asserts expect it to reflect the new password and the cleared
 * registration_id.
 */
package com.dravedex.simplechat.ui.account;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountTestBase {

    @Test
    public void forgottenPasswordIsResetWithSmsCodeThenLoginWorks() {
        String phone = newPhone();
        server.createUser(phone, "secret1");
        click(open(LoginActivity.class), R.id.tvForgetPassword);
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        type(forget, R.id.etPhone, phone);
        click(forget, R.id.tvCaptcha);
        waitForToast("验证码已发送");
        // The code is read from the server only after the sent toast, once it has been issued for
        // this phone.
        type(forget, R.id.etCaptcha, server.smsCode(phone, 2));
        type(forget, R.id.etPassword, "secret9");
        click(forget, R.id.tvCommit);

        // startsWith matches only the toast's leading text, so anything after it does not matter.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("密码已重置"));
        // The reset screen must start LoginActivity next. Logging in there with secret9 shows the
        // new password took effect.
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "secret9");
        click(login, R.id.tvLogin);
        TestServer.waitFor(() -> UserManager.instance().isLogin());
        started(MainActivity.class);
    }

    @Test
    public void changePasswordNeedsTheOldOneAndMatchingNewOnes() {
        // loggedInUser puts the token and profile straight into UserManager, so the change screen
        // opens as for a logged-in user without going through the login UI.
        JSONObject user = loggedInUser("secret1");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.etOldPassword, "secret1");
        type(modify, R.id.etNewPassword, "secret2");
        type(modify, R.id.etConfirmPassword, "secret3");
        click(modify, R.id.tvCommit);
        // This is asserted at once after the click, so the mismatch toast has to come up while
        // click() idles the looper.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // New and confirm are now both secret2 and only the old password is wrong, so the refusal
        // below comes from the server check alone.
        type(modify, R.id.etOldPassword, "wrong1");
        type(modify, R.id.etConfirmPassword, "secret2");
        click(modify, R.id.tvCommit);
        waitForToast("原密码错误");
        assertFalse(modify.isFinishing());

        type(modify, R.id.etOldPassword, "secret1");
        click(modify, R.id.tvCommit);
        // The screen finishing is the success signal. After it, the server record holds the new
        // password.
        TestServer.waitFor(modify::isFinishing);
        assertEquals("secret2", user.getString("password"));
    }

    @Test
    public void logoutEndsImSessionDropsTokenAndUnbindsPushId() {
        String phone = newPhone();
        JSONObject user = server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "secret1");
        click(login, R.id.tvLogin);
        follow(MainActivity.class);
        // Login goes through the UI and MainActivity is opened. The test then waits until the
        // server record has a non-empty registration_id and the IM is logged in, so logout has
        // both to undo.
        TestServer.waitFor(() -> !user.getString("registration_id").isEmpty() && NIMClient.getStatus() == StatusCode.LOGINED);

        // What the settings screen's log-out item does.
        UserManager.instance().logout();
        // The server clears registration_id asynchronously, so the test waits for that before
        // making the local checks.
        TestServer.waitFor(() -> user.getString("registration_id").isEmpty());
        assertFalse(UserManager.instance().isLogin());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertNull(Preferences.getUserAccount());
    }
}
