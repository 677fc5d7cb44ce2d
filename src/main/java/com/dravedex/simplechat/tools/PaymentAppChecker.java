/*
 * Detects WeChat by looking up its package name. The lookup succeeds only when the app is
 * installed, and a NameNotFoundException means it is not.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a payment app is installed on this device.
 */
public class PaymentAppChecker {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
