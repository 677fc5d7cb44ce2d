/*
 * show() posts itself to the main looper when called from another thread; the resource variant
 * looks up its text first.
 */
package org.privirix.core.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import org.privirix.core.CoreLibrary;

/**
 * Short toasts from anywhere, shown on the main thread with the library's application context.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CoreLibrary.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // The re-posted call runs on the main looper, so it takes the first branch.
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    public static void show(@StringRes int textRes) {
        show(CoreLibrary.getContext().getText(textRes));
    }
}
