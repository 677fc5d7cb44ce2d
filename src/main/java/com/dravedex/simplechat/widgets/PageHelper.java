/*
 * Keeps the page state for a paged list driven by a SmartRefreshLayout's pull-to-refresh and
 * load-more. A pull resets to page 1 and load-more advances the page before the caller's listener
 * runs, so the listener can request data with getPage and getPageSize. The caller passes each
 * result to handleResultData, which fills the shared list and switches the DataStateLayout between
 * its empty and content views. The lifecycle failure callbacks show the error view and undo a
 * failed page advance. setDataList and setupRefreshLayout must be called before any result
 * arrives.
 */
package com.dravedex.simplechat.widgets;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.privirix.core.base.mvp.MVPLifecycleObservable;
import org.privirix.core.base.mvp.MVPLifecycleObserver;
import org.privirix.core.widgets.DataStateLayout;

public class PageHelper<DATA> implements com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, MVPLifecycleObserver, DataStateLayout.OnTryAgainListener {

    /**
     * One-based page counter. A value of 1 means the first page or a fresh refresh.
     */
    private int page = 1;
    /**
     * True only between a load-more request and its result or failure. It lets a failed load-more
     * be told apart from a failed refresh.
     */
    private boolean loadingMore;
    private int pageSize = 10;
    private List<DATA> dataList;
    private SmartRefreshLayout refreshLayout;
    private DataStateLayout stateLayout;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnTryAgainListener onTryAgainListener;
    private ShowErrorLayoutCondition showErrorLayoutCondition;

    public PageHelper(MVPLifecycleObservable observable) {
        // Registers itself so the observable can deliver onNoNetwork and onTimeout.
        observable.registerMVPLifecycleObserver(this);
    }

    public static <T> PageHelper<T> inject(MVPLifecycleObservable observable) {
        return new PageHelper<>(observable);
    }

    public PageHelper<DATA> setDataList(List<DATA> dataList) {
        this.dataList = dataList;
        return this;
    }

    public PageHelper<DATA> setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        return this;
    }

    public PageHelper<DATA> setupDataStateLayout(DataStateLayout stateLayout) {
        this.stateLayout = stateLayout;
        stateLayout.setOnTryAgainListener(this);
        return this;
    }

    public PageHelper<DATA> enableLoadMore(boolean enable) {
        // Uses the refresh layout directly, so setupRefreshLayout has to come first.
        refreshLayout.setEnableLoadMore(enable);
        return this;
    }

    public PageHelper<DATA> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void finishRefreshLayout() {
        // Ends whichever of the refresh and load-more animations is running.
        refreshLayout.finishRefresh().finishLoadMore();
    }

    public PageHelper<DATA> setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        return this;
    }

    public PageHelper<DATA> setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public PageHelper<DATA> setOnTryAgainListener(OnTryAgainListener onTryAgainListener) {
        this.onTryAgainListener = onTryAgainListener;
        return this;
    }

    public PageHelper<DATA> setShowErrorLayoutCondition(ShowErrorLayoutCondition showErrorLayoutCondition) {
        this.showErrorLayoutCondition = showErrorLayoutCondition;
        return this;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (onRefreshListener != null) {
            // The page is reset only when a listener is set, so a pull without a listener leaves
            // it unchanged.
            page = 1;
            loadingMore = false;
            onRefreshListener.onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (onLoadMoreListener != null) {
            // Incremented before the listener runs, so a listener called from page 1 sees
            // getPage() return 2.
            page++;
            loadingMore = true;
            onLoadMoreListener.onLoadMore(refreshLayout);
        }
    }

    @Override
    public void onTryAgain() {
        if (onTryAgainListener != null) {
            onTryAgainListener.onTryAgain();
        }
    }

    public void handleResultData(List<DATA> data, OnHandleCompletedCallback callback) {
        finishRefreshLayout();
        loadingMore = false;
        boolean isEmpty = data == null || data.isEmpty();
        if (page == 1) {
            // The list is cleared before the empty check, so an empty first page also leaves the
            // list empty.
            dataList.clear();
        }
        // An empty page 1 clears the list and shows the empty layout. An empty page 3 keeps the
        // list and only marks the footer as having no more data.
        if (isEmpty) {
            // 没有更多数据
            refreshLayout.setNoMoreData(true);
            if (page == 1) {
                // 如果第一页没数据, 则显示空布局
                if (stateLayout != null) {
                    stateLayout.showEmptyLayout();
                }
            }
        } else {
            dataList.addAll(data);
            if (stateLayout != null) {
                stateLayout.showContentLayout();
            }
        }
        if (callback != null) {
            // Runs after the list and state views are updated, so the caller can refresh its
            // display here.
            callback.onHandleCompleted();
        }
    }

    /**
     * 统一显示无网络状态
     */
    @Override
    public void onNoNetwork() {
        finishRefreshLayout();
        // With no condition set, the error view is shown whenever a state layout exists.
        if (stateLayout != null
                && (showErrorLayoutCondition == null || showErrorLayoutCondition.needShowError()))
            stateLayout.showErrorLayout();
        rollbackLoadMore();
    }

    /**
     * 统一显示网络超时状态
     */
    @Override
    public void onTimeout() {
        finishRefreshLayout();
        if (stateLayout != null
                && (showErrorLayoutCondition == null || showErrorLayoutCondition.needShowError()))
            stateLayout.showErrorLayout();
        rollbackLoadMore();
    }

    /**
     * Runs after the error layout's condition, which may read the page that failed.
     */
    private void rollbackLoadMore() {
        // A load-more from page 2 to 3 that fails returns the page to 2, so the next load-more
        // asks for 3 again. A failed refresh keeps page 1.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
    }

    public interface OnHandleCompletedCallback {
        void onHandleCompleted();
    }

    public interface OnRefreshListener {
        void onRefresh(RefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnTryAgainListener {
        void onTryAgain();
    }

    public interface ShowErrorLayoutCondition {
        /**
         * Decides whether a network failure swaps the current view for the error layout.
         */
        boolean needShowError();
    }
}
