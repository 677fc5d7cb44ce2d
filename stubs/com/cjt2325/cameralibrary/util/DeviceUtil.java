// Stand-in for cjt2325 CameraView (JCameraView): no camera here, a plain view that records nothing.
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
