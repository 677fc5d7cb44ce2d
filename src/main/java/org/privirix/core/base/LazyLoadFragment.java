/*
 * Defers a one-time load until the fragment both has a view and is marked visible through
 * setUserVisibleHint. onViewCreated and setUserVisibleHint each try the load, and whichever of the
 * two conditions is met last triggers it. The flag then blocks every later attempt.
 */
package org.privirix.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 懒加载的Fragment
 */

public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isLazyDataLoaded = false;

    public LazyLoadFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getLazyData();
    }

    private void getLazyData() {
        // Example: in a pager, the hint turns true before the view exists, so this check fails;
        // onViewCreated then retries and loads.
        if (getUserVisibleHint() && getView() != null && !isLazyDataLoaded()) {
            lazyLoadData();
            isLazyDataLoaded = true;
        }
    }

    protected boolean isLazyDataLoaded() {
        return isLazyDataLoaded;
    }

    /**
     * 当 getView() != null 并且 getUserVisibleHint() == true 会被触发，只触发一次
     */
    protected void lazyLoadData() {

    }

    /**
     * 页面显示或隐藏状态改变时触发
     *
     * @param isVisible
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load check comes before the visibility callback, so on first display lazyLoadData
        // runs before onVisibilityChanged(true).
        getLazyData();
        onVisibilityChanged(isVisibleToUser);
    }
}
