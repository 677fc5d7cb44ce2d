/*
 * Serves an activity as both presenter and view. It attaches itself as its own view, shows a
 * non-cancelable loading dialog while requests run, and forwards no-network and timeout events to
 * one optional callback. It is created only through inject(), which registers it as a lifecycle
 * observer, so it detaches itself when the activity reaches ON_DESTROY.
 */
package com.dravedex.simplechat.tools.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.base.mvp.BaseView;
import org.privirix.core.tools.LogHelper;
import org.privirix.core.widgets.dialog.LoadingDialog;

/**
 * 该类主要是作为一个应对网络请求的代理类，具有如下几种功能:
 * 1、提供一个继承自BasePresenter的来辅助实现请求网络时的事件回调
 * 2、提供回调来监听请求无网络或超时的事件
 */
public final class NetPresenterProxy extends BasePresenter<NetPresenterProxy> implements BaseView, LifecycleEventObserver {
    /**
     * Supplies the context for requests and the dialog; the ON_DESTROY detach ties the proxy's
     * lifetime to it.
     */
    private final Activity activity;
    private LoadingDialog loadingDialog;
    private boolean noDisposeAfterDetach;
    private OnRequestFailedCallback onRequestFailedCallback;

    public static NetPresenterProxy inject(@NonNull AppCompatActivity activity) {
        return new NetPresenterProxy(activity);
    }

    private NetPresenterProxy(@NonNull AppCompatActivity activity) {
        this.activity = activity;
        // Observing the lifecycle lets onStateChanged detach automatically, so callers need no
        // manual cleanup.
        activity.getLifecycle().addObserver(this);

        loadingDialog = new LoadingDialog.Builder(activity).build();
        // Back presses cannot dismiss the dialog; only hideLoading() closes it.
        loadingDialog.setCancelable(false);//不可取消

        // The proxy is its own view, so presenter callbacks come back to the methods of this
        // class.
        attach(this);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        showLoading("加载中");
    }

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) return;

        loadingDialog.setText(msg);
        // A second showLoading while the dialog is visible only changes its text. One hideLoading
        // closes it, however many shows came before.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) return;

        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        // No-network and timeout both go to the same callback, which cannot tell them apart. With
        // no callback set, both are ignored.
        if (onRequestFailedCallback != null) onRequestFailedCallback.onRequestFailed();
    }

    @Override
    public void onTimeout() {
        if (onRequestFailedCallback != null) onRequestFailedCallback.onRequestFailed();
    }

    /**
     * Defaults to false; the value is only reported through noDisposeAfterDetach().
     */
    public void setNoDisposeAfterDetach(boolean noDisposeAfterDetach) {
        this.noDisposeAfterDetach = noDisposeAfterDetach;
    }

    @Override
    public boolean noDisposeAfterDetach() {
        return noDisposeAfterDetach;
    }

    public NetPresenterProxy setOnRequestFailedCallback(OnRequestFailedCallback onRequestFailedCallback) {
        this.onRequestFailedCallback = onRequestFailedCallback;
        return this;
    }

    public interface OnRequestFailedCallback {
        void onRequestFailed();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is acted on; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach();
            LogHelper.e("proxy detached.");
        }
    }
}
