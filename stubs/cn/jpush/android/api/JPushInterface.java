// Stand-in for the JPush SDK (cn.jpush): no push server here; init, alias, resume and stop keep their state, nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the service; this install gets a registration id, kept across runs. */
    public static synchronized void init(Context context) {
        initialized = true;
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registration_id", null) == null) {
            // A random on-device UUID, unlike JPush, whose registration id comes from its server.
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        stopped = prefs.getBoolean("stopped", false);
    }

    /** Empty until {@link #init} has run. */
    public static synchronized String getRegistrationID(Context context) {
        if (!initialized) return "";
        return prefs(context).getString("registration_id", "");
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        // Context and sequence are ignored and no result callback follows, unlike JPush.
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
