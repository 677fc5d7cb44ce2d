/*
 * Returns the display's width and height in pixels, as the given context's resources report them.
 */
package org.privirix.core.tools;

import android.content.Context;

public final class ScreenHelper {

    private ScreenHelper() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
