// Stand-in for the Qiniu Android SDK: no Qiniu cloud here; uploads go to the backend stand-in's qiniuUpload endpoint.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
