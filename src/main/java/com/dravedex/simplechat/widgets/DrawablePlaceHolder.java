/*
 * Hands out one of three shared ColorDrawable instances at random, each equally likely.
 */
package com.dravedex.simplechat.widgets;

import android.graphics.drawable.ColorDrawable;

public class DrawablePlaceHolder {

    private static final ColorDrawable[] placeholders = {
            new ColorDrawable(0xffffeeee),
            new ColorDrawable(0xffeeffee),
            new ColorDrawable(0xffeeeeff),
    };

    public static ColorDrawable random() {
        // Math.random() is always below 1, so the product truncates to 0, 1 or 2 and never indexes
        // past the array.
        return placeholders[(int) (placeholders.length * Math.random())];
    }

}
