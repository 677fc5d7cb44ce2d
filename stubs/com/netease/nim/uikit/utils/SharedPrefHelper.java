// Stand-in for the NetEase IM UIKit: string settings.
package com.netease.nim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("nim_shared_pref", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
