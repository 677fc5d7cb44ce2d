// Stand-in for cjt2325 CameraView (JCameraView): no camera here, a plain view that records nothing.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
