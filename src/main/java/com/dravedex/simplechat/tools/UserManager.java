/*
 * Keeps the signed-in user's token, user JSON and session in the private "user_sp" preferences
 * file and exposes one process-wide instance. login() stores the token and JSON, refreshes the
 * temporary token, sets the push alias from the stored user's uid and posts login and refresh
 * events. logout() captures the current token, removes only the token and posts a logout event.
 * Login state depends only on a non-empty stored token, so the user JSON and session outlive
 * logout. isSelf() parses the user bean once and caches it; login() and logout() clear that cache.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.bean.LoginUserBean;
import com.dravedex.simplechat.events.LoginEvent;
import com.dravedex.simplechat.events.LogoutEvent;
import com.dravedex.simplechat.jiguang.JPushManager;
import com.dravedex.simplechat.ui.account.LoginActivity;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.chat.util.LogoutHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class UserManager {

    private final SharedPreferences userSp;
    /**
     * Token captured at the last login() or logout(). After logout it still holds the token that
     * was just removed.
     */
    private String temporaryToken;
    private LoginUserBean userBeanCache;

    private static final UserManager instance = new UserManager();

    private UserManager() {
         // The instance is built when the class loads, so the application context must be ready
         // before UserManager is first used.
         userSp = MyApplication.getAppContext().getSharedPreferences("user_sp", Context.MODE_PRIVATE);
    }

    public synchronized void login(String token, String loginUserJson) {
        userSp.edit()
                .putString("token", token)
                .putString("user_json", loginUserJson)
                .apply();
        // Drops the previous user's bean so the next isSelf() parses the JSON written just above.
        userBeanCache = null;
        // apply() updates the in-memory preferences at once, so getToken() already sees the new
        // token. An empty token makes isLogin() false, and this stores "".
        temporaryToken = getToken();

        JPushManager.getInstance().setAlias(MyApplication.getContext(), getUserBean().uid);

        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(EventConfig.REFRESHFRIENDMESSAGELIST);
    }

    /**
     * Writes the same two keys as login() but leaves the cached bean, temporary token and push
     * alias untouched and posts no events.
     */
    public void updateLoginJSON(String token, String loginUserJSON){
        userSp.edit()
                .putString("token", token)
                .putString("user_json", loginUserJSON)
                .apply();
    }

    /**
     * Parses on every call. With no stored JSON, the "{}" default yields a bean whose fields keep
     * their default values.
     */
    public LoginUserBean getUserBean() {
        String json = userSp.getString("user_json", "{}");
        return new Gson().fromJson(json, LoginUserBean.class);
    }

    public String getToken() {
        // Returns "" rather than null when logged out. When logged in, the stored token is
        // non-empty.
        if (!isLogin()) return "";
        return userSp.getString("token", null);
    }

    public String getTemporaryToken() {
        return temporaryToken;
    }

    public boolean isLogin() {
        // TextUtils.isEmpty treats both a missing and an empty token as logged out.
        return !TextUtils.isEmpty(userSp.getString("token", ""));
    }

    public synchronized void logout() {
        // Makes a repeated logout a no-op, so the push stop and logout event happen once per
        // session.
        if (!isLogin()) return;

        // Captured before the removal below; afterwards getToken() would return "".
        temporaryToken = getToken();
        // Only the token is removed; "user_json" and "session" stay in the file.
        userSp.edit().remove("token").apply();
        userBeanCache = null;
        JPushManager.getInstance().stopJPush();
        LogoutHelper.logout();

        EventBus.getDefault().post(new LogoutEvent());
    }

    public static UserManager instance() {
        return instance;
    }

    /**
     * The callback runs synchronously on the caller's thread only when logged in. Otherwise the
     * login screen opens and the callback is neither run nor queued.
     */
    public void doThingsWidthLogin(Context context, DoThingsCallback doThingsCallback) {
        if (isLogin()) {
            doThingsCallback.doThings();
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * Same check as doThingsWidthLogin, but it returns the result so the caller can branch; false
     * also opens the login screen.
     */
    public boolean isLoginWithJump(Context context) {
        boolean isLoginIn = isLogin();

        if (!isLoginIn) {
            LoginActivity.start(context);
        }

        return isLoginIn;
    }

    public interface DoThingsCallback {
        void doThings();
    }

    /**
     * The session is kept under its own key and is untouched by login() and logout().
     */
    public void saveSession(String session) {
        userSp.edit().putString("session", session).apply();
    }

    public String getSession() {
        return userSp.getString("session", "");
    }

    public boolean isSelf(String id) {
        if (id == null) return false;

        // The bean is read once and cached; login() and logout() clear the cache.
        if (userBeanCache == null) userBeanCache = getUserBean();
        // A null id was rejected above. A cached bean with a null uid never matches.
        return id.equals(userBeanCache.uid);
    }
}
