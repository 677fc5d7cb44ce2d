package org.privirix.core.base.mvp;

import android.content.Context;

/**
 * Callbacks a presenter uses to drive a screen: loading display, no-network and timeout notices, a
 * Context, and whether detach should leave tasks running.
 */
public interface BaseView {
    void showLoading();
    void showLoading(String msg);
    void hideLoading();
    void onNoNetwork();
    void onTimeout();
    Context getContext();
    boolean noDisposeAfterDetach();
}
