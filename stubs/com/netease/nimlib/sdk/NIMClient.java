// Stand-in for the NetEase IM SDK: its entry point; the services are answered by the IM run in this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static Context context;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarConfig;

    /**
     * Starts the IM in this process, empty (it keeps nothing beyond the process). With a login
     * info, logs that account in (as the SDK does at start for a saved login).
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        LocalIm.restart();
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static <T> T getService(Class<T> clazz) {
        LocalIm im = LocalIm.get();
        if (!clazz.isInstance(im)) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return clazz.cast(im);
    }

    public static StatusCode getStatus() {
        return LocalIm.get().currentAccount() == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return statusBarConfig;
    }
}
