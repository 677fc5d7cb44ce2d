package org.privirix.core;

import android.content.Context;

/**
 * Entry point of the library: the application calls {@link #init(Context)} once at start, and the
 * helpers that are called without a Context (toasts, dimensions, network state, clipboard, the
 * request token) use the context kept here.
 */
public final class CoreLibrary {

    private static Context appContext;

    private CoreLibrary() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (appContext == null) throw new IllegalStateException("CoreLibrary.init was not called");
        return appContext;
    }
}
