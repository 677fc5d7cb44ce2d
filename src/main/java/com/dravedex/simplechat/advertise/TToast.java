/*
 * Shows a short toast using the application context, so a closing screen's context is not held. A
 * null context or message shows nothing.
 */
package com.dravedex.simplechat.advertise;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast for the ad screens' messages.
 */
public class TToast {

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
