/*
 * Reads and writes IM notification settings in a private SharedPreferences file named
 * "simplechat_im_user". The status-bar config is stored as a Gson JSON string and rebuilt from it
 * on each read, so every read returns a new object.
 */
package com.dravedex.simplechat.widgets.chatutils.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravedex.simplechat.widgets.chatutils.DemoCache;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings: whether notifications show, and the status-bar config.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    public static boolean getNotificationToggle() {
        // The toggle defaults to true when it was never written; no method in this class writes
        // it.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        // null means no config was ever saved, so callers must supply their own default.
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Gson serializes the config's fields by reflection, and getStatusConfig turns the same
        // JSON back into a new object.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("simplechat_im_user", Context.MODE_PRIVATE);
    }
}
