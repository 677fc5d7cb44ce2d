/*
 * Drives the login screens against the backend from TestServer. Each test creates a fresh user,
 * types into the fields and clicks, then waits for the asynchronous result: an IM status, a toast
 * or the next started activity. It covers password login, SMS-code login and the third-party
 * buttons. A successful login is checked in three places: UserManager's token and user bean, the
 * NIM client status and account, and MainActivity being the next screen started.
 */
package com.dravedex.simplechat.ui.account;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.widgets.CountdownTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLoginSavesTokenLogsInToImAndOpensMain() {
        String phone = newPhone();
        JSONObject user = server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "secret1");
        click(login, R.id.tvLogin);

        // Only the IM status is waited on. The UserManager and NimUIKit asserts after it read
        // their values at once, so they rely on those being set by the time the IM reports
        // LOGINED.
        TestServer.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals(user.getString("token"), UserManager.instance().getToken());
        assertEquals(user.getString("uid"), UserManager.instance().getUserBean().uid);
        assertEquals(user.getString("uid"), NimUIKit.getAccount());
        started(MainActivity.class);
    }

    @Test
    public void shortPhoneAndWrongPasswordAreRefused() {
        String phone = newPhone();
        server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        // newPhone gives 11 digits, so the first 7 make a number the screen refuses (13912345678
        // becomes 1391234).
        type(login, R.id.etPhone, phone.substring(0, 7));
        type(login, R.id.etPassword, "secret1");
        click(login, R.id.tvLogin);
        // This is asserted straight after the click, unlike the wrong-password case below, so this
        // toast must appear while click() idles the main looper.
        assertEquals("请输入完整的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "secret2");
        click(login, R.id.tvLogin);
        // A wrong password is only known once the server replies, so the toast is waited for.
        waitForToast("密码错误");
        assertFalse(UserManager.instance().isLogin());
    }

    @Test
    public void smsCodeLogin() {
        String phone = newPhone();
        server.createUser(phone, "secret1");
        PhoneNumberLoginActivity sms = open(PhoneNumberLoginActivity.class);
        type(sms, R.id.etPhone, phone);
        click(sms, R.id.tvCaptcha);
        waitForToast("验证码已发送");
        // Advances the paused clock by one second. The expected 59s means the captcha button
        // counts down from 60, once per second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s", ((CountdownTextView) sms.findViewById(R.id.tvCaptcha)).getText().toString());

        String code = server.smsCode(phone, 4);
        // Makes a wrong code of the same length by changing only the first digit: 1234 becomes
        // 2234, and 5678 becomes 1678.
        type(sms, R.id.etCaptcha, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(sms, R.id.tvLogin);
        waitForToast("验证码错误");
        assertFalse(UserManager.instance().isLogin());

        type(sms, R.id.etCaptcha, code);
        click(sms, R.id.tvLogin);
        TestServer.waitFor(() -> UserManager.instance().isLogin());
        started(MainActivity.class);
    }

    @Test
    public void thirdPartyButtonsAndUnknownOpenidLeadToRegister() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ivWechat);
        click(login, R.id.ivApliay);
        // Any toast will do here; the check is that the two buttons react and leave the user
        // logged out.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(UserManager.instance().isLogin());

        // An auth code the Alipay app would hand back: its openid has no account yet (code 300).
        login.getPresenter().alipayAuth("auth-" + newPhone());
        // The app hands the third-party data to RegisterActivity as a serializable extra under
        // trdPartyBundle.
        TrdPartyBundle bundle = (TrdPartyBundle) started(RegisterActivity.class).getSerializableExtra("trdPartyBundle");
        assertEquals(3, bundle.type);
        assertNotNull(bundle.openid);
        // No server user holds this openid under ali_openid, so reaching registration did not
        // create an account.
        assertNull(server.userBy("ali_openid", bundle.openid));
    }
}
