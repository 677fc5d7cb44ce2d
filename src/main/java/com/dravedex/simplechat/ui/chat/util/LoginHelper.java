/*
 * Logs a user into the NIM service through the UI kit from one shared instance, keeping at most
 * one pending login request. The account and token are cached and saved both before the request
 * and again after a successful login. On success it applies notification settings and posts a
 * login event on EventBus. On failure it shows a toast or writes a log line, depending on the
 * code.
 */
package com.dravedex.simplechat.ui.chat.util;

import android.content.Context;
import android.util.Log;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.widgets.chatutils.DemoCache;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.dravedex.simplechat.widgets.chatutils.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.tools.LogHelper;

public class LoginHelper {


    /**
     * Holds the Context from the first getInstance call for the life of the instance, and later
     * calls' contexts are ignored. It is used for the failure toast.
     */
    private Context context;

    private static volatile LoginHelper loginHelperInstance;

    private LoginHelper(Context context){
       this.context = context;
    }

    public static LoginHelper getInstance(Context context){
        if(loginHelperInstance==null){
            synchronized (ChatUtils.class){
                if(loginHelperInstance==null){
                    loginHelperInstance = new LoginHelper(context);
                }
            }
        }
        return loginHelperInstance;
    }


    /**
     * The login request still in flight, or null once it has finished, failed or been aborted.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Any pending request is aborted and cleared first, so only the newest call's callback is
     * tracked. The account and token are stored before logging in, so they persist even if the
     * login fails. Exceptions thrown while starting the request are caught and printed.
     */
    public void chatImLogin(final String account,final String token){
        try {
            if (loginRequest != null){
                //如果已经创建则停止
                loginRequest.abort();
                onLoginDone();
            }
            DemoCache.setAccount(account);
            saveLoginInfo(account,token);
            NimUIKit.setAccount(account);
            loginRequest = NimUIKit.login(new LoginInfo(account,token), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    Log.e("chatImLogin","login success");
                    onLoginDone();
                    DemoCache.setAccount(account);
                    saveLoginInfo(account,token);
                    NimUIKit.setAccount(account);

                    initNotificationConfig();
                    //通知IM登录成功 可开始聊天
                    EventBus.getDefault().post(EventConfig.LOGINIMSUCCESS);
                }

                @Override
                public void onFailed(int code) {
                    onLoginDone();
                    // Codes 302 and 404 show the login_failed toast, and any other code is only
                    // logged.
                    if (code == 302 || code == 404) {
                        ToastHelper.showToast(context, R.string.login_failed);
                    } else {
                        LogHelper.e("登录失败: " + code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    onLoginDone();
                    Log.e("chatImLogin", "login exception", exception);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field means the next chatImLogin call has nothing to abort.
     */
    private void onLoginDone() {
        loginRequest = null;
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Uses the saved status-bar config when there is one; otherwise it takes DemoCache's config
     * and saves it, so later logins find a stored value.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 初始化通知栏消息提醒
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(config);
    }
}
