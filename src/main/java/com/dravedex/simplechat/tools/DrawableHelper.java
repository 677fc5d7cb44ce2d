/*
 * Returns a tinted copy of a drawable. Wrapping and mutating keep the tint off other drawables
 * that share its state, and a new instance is then built from it.
 */
package com.dravedex.simplechat.tools;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableHelper {

    public static Drawable getTintedDrawable(Drawable drawable, int color) {
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable.getConstantState().newDrawable();
    }
}
