// Stand-in for the NetEase IM UIKit: asks for runtime permissions through the activity and calls its annotated method with the outcome.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MPermission {
    private static final String TAG = "MPermission";
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for the ones not granted yet; if none is missing, the granted method is called at once. */
    public void request() {
        List<String> missing = denied(activity, permissions);
        if (missing.isEmpty()) {
            call(activity, OnMPermissionGranted.class, requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /** Hands the activity's permission result to its granted, denied or never-ask-again method. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty()) {
            call(activity, OnMPermissionGranted.class, requestCode);
            return;
        }
        boolean forGood = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : refused) {
                if (!activity.shouldShowRequestPermissionRationale(p)) {
                    forGood = true;
                }
            }
        }
        if (!forGood || !call(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            call(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /** Logs which of the permissions are granted (before or after asking). */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        List<String> missing = denied(activity, permissions);
        for (String p : permissions) {
            Log.i(TAG, (preRequest ? "before" : "after") + " request: " + p + (missing.contains(p) ? " denied" : " granted"));
        }
    }

    private static List<String> denied(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                result.add(p);
            }
        }
        return result;
    }

    /** Calls the activity's method that carries the annotation with this request code; false if there is none. */
    private static boolean call(Activity activity, Class<? extends Annotation> type, int requestCode) {
        for (Method m : activity.getClass().getMethods()) {
            Annotation a = m.getAnnotation(type);
            if (a == null || value(a) != requestCode) {
                continue;
            }
            try {
                m.invoke(activity);
                return true;
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "can't call " + m.getName(), e);
            }
        }
        return false;
    }

    private static int value(Annotation a) {
        if (a instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) a).value();
        } else if (a instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) a).value();
        }
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
