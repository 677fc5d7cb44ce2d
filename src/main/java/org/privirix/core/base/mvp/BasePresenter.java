package org.privirix.core.base.mvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.privirix.core.tools.NetworkHelper;
import org.privirix.core.tools.ToastHelper;

/**
 * Holds its view through a weak reference and collects Rx subscriptions in a CompositeDisposable.
 * addTask runs work on the io scheduler and delivers results on the main thread. Errors hide
 * loading and are mapped to a toast plus onTimeout or onNoNetwork. attach must run before addTask,
 * and detach disposes all tasks unless the view opts out through noDisposeAfterDetach.
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mWeakReference;
    private V mView;
    private CompositeDisposable mCompositeDisposable;

    public void attach(V view) {
        // Only the first attach creates the weak reference; a later attach with another view
        // updates mView, but getView keeps returning the first one.
        if (null == mWeakReference) {
            mWeakReference = new WeakReference<>(view);
        }
        mView = view;
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    public <T> void addTask(Observable<T> work, Consumer<T> observer) {
        // When offline, the view is only notified and the task is not subscribed.
        if(!NetworkHelper.isNetworkConnected()){
            getView().hideLoading();
            getView().onNoNetwork();
            return;
        }
        mCompositeDisposable.add(work.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        throwable.printStackTrace();
                        // Mapping: SocketTimeoutException calls onTimeout; ConnectException,
                        // UnknownHostException and any other error call onNoNetwork, each with its
                        // own toast.
                        if (throwable instanceof SocketTimeoutException) {
                            ToastHelper.show("网络超时");
                            getView().onTimeout();
                        } else if (throwable instanceof ConnectException){
                            getView().onNoNetwork();
                            ToastHelper.show("网络连接失败");
                        } else if (throwable instanceof UnknownHostException) {
                            getView().onNoNetwork();
                            ToastHelper.show("无法连接到主机");
                        } else {
                            getView().onNoNetwork();
                            ToastHelper.show(throwable.toString());
                        }
                    }
                }));
    }

    public void detach() {
        // The disposable is nulled after dispose so a later attach builds a fresh one.
        if(!getView().noDisposeAfterDetach() && !mCompositeDisposable.isDisposed()){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        mWeakReference = null;
    }

    public V getView() {
        // Each call reloads mView from the weak reference, so it becomes null once the view has
        // been collected.
        return mView = mWeakReference.get();
    }
}
