package org.privirix.core.base.mvp;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.LazyLoadFragment;
import org.privirix.core.widgets.dialog.LoadingDialog;

/**
 * Fragment counterpart of BaseMvpActivity built on LazyLoadFragment. init runs from onViewCreated,
 * so the loading dialog and presenter exist only after the view is created. The presenter gets
 * this fragment as its view, and its failure callbacks are passed to every registered observer.
 * onDestroy detaches the presenter and empties the observer list.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends LazyLoadFragment implements BaseView, MVPLifecycleObservable {

    private LoadingDialog loadingDialog;
    private P presenter;

    private List<MVPLifecycleObserver> lifecycleObservers = new ArrayList<>();

    @Override
    protected void init() {
        // Unlike the activity version, the dialog's cancelable setting is left at its default.
        loadingDialog = new LoadingDialog.Builder(getContext()).build();
        if (null != presenter) presenter.detach();
        presenter = createPresenter();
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
        if (null == loadingDialog) return;
        loadingDialog.setText(msg);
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
    public boolean noDisposeAfterDetach() {
        return false;
    }

    /**
     * The presenter is detached first; clearing the list afterwards means later onNoNetwork or
     * onTimeout calls reach no observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        lifecycleObservers.clear();
    }
}
