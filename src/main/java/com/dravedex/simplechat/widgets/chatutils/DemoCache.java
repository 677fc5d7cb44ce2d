/*
 * Keeps IM-related values in static fields shared by the whole process. setContext must run before
 * anything that reads the context, which includes both preference classes. The notification config
 * is created lazily on first read.
 */
package com.dravedex.simplechat.widgets.chatutils;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Process-wide IM state: the application context, the logged-in IM account and the default
 * status-bar notification settings.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    private static boolean mainTaskLaunching;

    /**
     * Only the account is reset; the context, the notification config and the launching flag
     * survive a clear.
     */
    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // The application context is stored instead of the given one, so a static field does not
        // keep an activity alive; a null argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        // A default config is built once and the same instance is returned afterwards, so changes
        // made to it are seen by every later caller.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }

    /**
     * mainTaskLaunching has no getter in this class and is only written here.
     */
    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}
