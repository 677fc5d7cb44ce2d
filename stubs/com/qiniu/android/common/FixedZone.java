// Stand-in for the Qiniu Android SDK: no Qiniu cloud here; uploads go to the backend stand-in's qiniuUpload endpoint.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    public static final FixedZone zone0 = new FixedZone();
    public static final FixedZone zone1 = new FixedZone();
    public static final FixedZone zone2 = new FixedZone();

    private FixedZone() {
    }
}
