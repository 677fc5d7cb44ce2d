/*
 * Converts dp to pixels by the display density.
 */
package org.privirix.core.tools;

import org.privirix.core.CoreLibrary;

public final class DimensionHelper {

    private DimensionHelper() {
    }

    public static float getDensity() {
        return CoreLibrary.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        // The 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which the cast turns
        // into 28.
        return (int) (dip * getDensity() + 0.5f);
    }
}
