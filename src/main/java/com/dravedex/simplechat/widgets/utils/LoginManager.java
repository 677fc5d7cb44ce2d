/*
 * Runs WeChat sign-in through UMeng and Alipay sign-in through the Alipay auth task, and hands
 * each outcome to the matching listener on the one shared instance. A later setter replaces an
 * earlier listener. The listener is read only when a result arrives, so the result goes to
 * whichever listener is set at that moment.
 */
package com.dravedex.simplechat.widgets.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.dravedex.simplechat.widgets.utils.pay.AuthResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in: WeChat through UMeng, Alipay through the Alipay SDK's auth task. Results go
 * to the listeners last set by the screen that started the sign-in.
 */
public class LoginManager {
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final String ALIPAY_PID = "YOUR_ALIPAY_PID";

    private static final LoginManager instance = new LoginManager();

    /**
     * Main-looper handler that brings the Alipay result back from its worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUmLoginCallBackListener umLoginCallBackListener;
    private OnAlipayCallBackListener alipayCallBackListener;

    public static LoginManager getInstance() {
        return instance;
    }

    public void setOnUmLoginCallBackListener(OnUmLoginCallBackListener listener) {
        this.umLoginCallBackListener = listener;
    }

    public void setOnAlipayCallBackListener(OnAlipayCallBackListener listener) {
        this.alipayCallBackListener = listener;
    }

    public void umLogin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (umLoginCallBackListener != null) {
                    // Reads the openid, accessToken and name keys from UMeng's user data map; a
                    // missing key arrives as null.
                    umLoginCallBackListener.umWxLoginSuccess(data.get("openid"), data.get("accessToken"), data.get("name"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (umLoginCallBackListener != null) {
                    umLoginCallBackListener.umWxLoginError();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (umLoginCallBackListener != null) {
                    umLoginCallBackListener.umWxLoginCance();
                }
            }
        });
    }

    /**
     * authV2 blocks until the user is done, so it runs on its own thread; the result is handed
     * back on the main thread.
     */
    public void alipayLogin(Activity activity) {
        // target_id is the current time in milliseconds, so each request carries a different
        // value.
        String authInfo = "apiname=com.alipay.account.auth&app_id=" + ALIPAY_APP_ID
                + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&pid=" + ALIPAY_PID + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id="
                + System.currentTimeMillis() + "&sign_type=RSA2";
        new Thread(() -> {
            // Blocks this worker thread until authV2 returns. AuthResult then reduces the SDK's
            // map to a status, a memo and an auth code.
            AuthResult result = new AuthResult(new AuthTask(activity).authV2(authInfo, true));
            handler.post(() -> {
                // The listener is read on the main thread at delivery time; if none is set by
                // then, the result is dropped.
                if (alipayCallBackListener == null) return;
                if (result.isSuccess()) {
                    alipayCallBackListener.requestSuccess(result);
                } else {
                    // The failure text is the SDK's memo, or the fixed authorisation-failed
                    // message when the memo is null or empty.
                    alipayCallBackListener.requestError(TextUtils.isEmpty(result.getMemo()) ? "授权失败" : result.getMemo());
                }
            });
        }).start();
    }

    public interface OnUmLoginCallBackListener {
        void umWxLoginSuccess(String openId, String accessToken, String name);

        void umWxLoginCance();

        void umWxLoginError();
    }

    /**
     * requestSuccess gets the whole AuthResult so the caller can read the auth code; requestError
     * gets only a message.
     */
    public interface OnAlipayCallBackListener {
        void requestSuccess(AuthResult result);

        void requestError(String message);
    }
}
