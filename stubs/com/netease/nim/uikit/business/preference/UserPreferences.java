// Stand-in for the NetEase IM UIKit: its own settings (whether voice plays on the earpiece).
package com.netease.nim.uikit.business.preference;

import android.content.Context;

import com.netease.nim.uikit.impl.NimUIKitImpl;

public class UserPreferences {
    private static final String KEY_EARPHONE_MODE = "KEY_EARPHONE_MODE";
    private static boolean earPhoneMode;

    public static boolean isEarPhoneModeEnable() {
        Context c = NimUIKitImpl.getContext();
        return c == null ? earPhoneMode
                : c.getSharedPreferences("nim_uikit", Context.MODE_PRIVATE).getBoolean(KEY_EARPHONE_MODE, earPhoneMode);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        earPhoneMode = on;
        Context c = NimUIKitImpl.getContext();
        if (c != null) {
            c.getSharedPreferences("nim_uikit", Context.MODE_PRIVATE).edit().putBoolean(KEY_EARPHONE_MODE, on).apply();
        }
    }
}
