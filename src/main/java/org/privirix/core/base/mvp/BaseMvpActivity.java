package org.privirix.core.base.mvp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.widgets.dialog.LoadingDialog;

/**
 * Adds MVP to BaseActivity. init, called from BaseActivity.onCreate before initView and initData,
 * builds a non-cancelable loading dialog, creates the presenter through createPresenter and
 * attaches this activity as its view; onDestroy detaches it. The presenter reports network
 * failures through onNoNetwork and onTimeout, and these are passed to every registered observer in
 * registration order.
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity implements BaseView, MVPLifecycleObservable {

    private LoadingDialog loadingDialog;
    private P presenter;

    /**
     * There is no duplicate check, so an observer registered twice is notified twice.
     */
    private List<MVPLifecycleObserver> lifecycleObservers = new ArrayList<>();

    @Override
    protected void init() {
        loadingDialog = new LoadingDialog.Builder(this).build();
        loadingDialog.setCancelable(false);
        presenter = createPresenter();
        // The cast is unchecked; it holds only when the concrete subclass implements V.
        presenter.attach((V)this);
    }

    protected abstract P createPresenter();

    @Override
    public void registerMVPLifecycleObserver(MVPLifecycleObserver observer) {
        lifecycleObservers.add(observer);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        showLoading("加载中");
    }

    @Override
    public void showLoading(String msg) {
        // Before init has run, the dialog is null and the call does nothing.
        if (null == loadingDialog) return;
        loadingDialog.setText(msg);
        // If the dialog is already showing, only its text changes, so repeated calls never stack
        // dialogs.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (null == loadingDialog) return;
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        for (MVPLifecycleObserver observer : lifecycleObservers) {
            observer.onNoNetwork();
        }
    }

    @Override
    public void onTimeout() {
        for (MVPLifecycleObserver observer : lifecycleObservers) {
            observer.onTimeout();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes init created the presenter; detach then lets the presenter drop its view and
        // pending tasks.
        presenter.detach();
    }

    @Override
    public boolean noDisposeAfterDetach() {
        return false;
    }
}
