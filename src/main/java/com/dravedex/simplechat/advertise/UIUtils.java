/*
 * Converts screen sizes and pixels to dp by dividing by the display density. A density of 0 or
 * less is treated as 1, which avoids dividing by zero.
 */
package com.dravedex.simplechat.advertise;

import android.content.Context;

/**
 * Screen sizes in the units the ad slots take (dp).
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density);
    }

    /** The screen height in dp. */
    public static float getHeight(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return context.getResources().getDisplayMetrics().heightPixels / (density <= 0 ? 1 : density);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
        // example, 100 px at density 3 is 33.3, which becomes 33.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }
}
