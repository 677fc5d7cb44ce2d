// Stand-in for the NetEase IM SDK: a result of the in-process IM, handed to the callback on the main thread.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class LocalFuture<T> implements AbortableFuture<T> {
    private boolean done;
    private boolean aborted;
    private T result;
    private int code;
    private RequestCallback<T> callback;

    static <T> LocalFuture<T> success(T result) {
        LocalFuture<T> f = new LocalFuture<>();
        f.complete(result, 0);
        return f;
    }

    static <T> LocalFuture<T> failed(int code) {
        LocalFuture<T> f = new LocalFuture<>();
        f.complete(null, code);
        return f;
    }

    /** code 0 is success. */
    synchronized void complete(T result, int code) {
        done = true;
        this.result = result;
        this.code = code;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return true;
    }

    private synchronized boolean isAborted() {
        return aborted;
    }

    private void deliver() {
        if (!done || callback == null || aborted) {
            return;
        }
        final RequestCallback<T> cb = callback;
        final T r = result;
        final int c = code;
        callback = null;
        LocalIm.post(() -> {
            if (isAborted()) {
                return;
            }
            // Only onSuccess or onFailed is ever called here; the IM SDK also reports thrown
            // errors through onException.
            if (c == 0) {
                cb.onSuccess(r);
            } else {
                cb.onFailed(c);
            }
        });
    }
}
