/*
 * Converts pixels to sp by dividing by the scaled density: 30 px at 1.5 gives 20 sp.
 */
package com.dravedex.simplechat.widgets.utils;

import android.content.Context;

public class DensityUtils {

    public static float px2sp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
