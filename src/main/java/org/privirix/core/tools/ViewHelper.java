/*
 * Sets a view's size through its layout params and renders a view into a bitmap.
 */
package org.privirix.core.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // setLayoutParams is needed even when the fields were changed in place, since it is what
        // requests a new layout.
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Without existing params, the width defaults to MATCH_PARENT.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Draws the view over the given background colour into a new bitmap of the view's size.
     */
    public static Bitmap getViewSnapshot(View view, @ColorInt int backgroundColor) {
        // createBitmap rejects a zero width or height, so a view not yet laid out gives a 1×1
        // bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        // The view draws at its current bounds, with no new measure or layout.
        view.draw(canvas);
        return bitmap;
    }
}
