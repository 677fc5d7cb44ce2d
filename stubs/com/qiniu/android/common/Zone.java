// Stand-in for the Qiniu Android SDK: no Qiniu cloud here; uploads go to the backend stand-in's qiniuUpload endpoint.
package com.qiniu.android.common;

/** A storage region; every region uploads to the same backend here. */
public abstract class Zone {
}
