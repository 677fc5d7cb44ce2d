/*
 * Stores the IM account and token as strings in a private SharedPreferences file named
 * "simplechat_im". Every method goes through DemoCache's context, so DemoCache.setContext must run
 * first.
 */
package com.dravedex.simplechat.widgets.chatutils.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravedex.simplechat.widgets.chatutils.DemoCache;

/**
 * The saved IM account and token, used for the automatic IM login at start.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void removeImAccount() {
        // Both keys are removed in one editor, so the account and the token disappear together.
        getSharedPreferences().edit().remove(KEY_USER_ACCOUNT).remove(KEY_USER_TOKEN).apply();
    }

    private static void saveString(String key, String value) {
        // apply writes to disk in the background, but reads in the same process see the new value
        // at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // A key that was never saved, or that was removed, reads as null.
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        // DemoCache.getContext returns null until setContext has run, and calling
        // getSharedPreferences on it then throws.
        return DemoCache.getContext().getSharedPreferences("simplechat_im", Context.MODE_PRIVATE);
    }
}
