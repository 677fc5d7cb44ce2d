package com.dravedex.simplechat.ui.home;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.Home2Presenter;
import com.dravedex.simplechat.ui.home.home2.FriendFragment;

import org.privirix.core.base.mvp.BaseMvpFragment;

/**
 * The messages tab: the friends and their chats. The friend list is put in place when the tab
 * is first shown, which MainActivity allows only after a login.
 */
public class Home2Fragment extends BaseMvpFragment<HomeContract.Home2View, Home2Presenter> implements HomeContract.Home2View {

    @Override
    protected Home2Presenter createPresenter() {
        return new Home2Presenter();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoadData() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.home2Container, FriendFragment.getInstance())
                .commitAllowingStateLoss();
    }
}
