/*
 * Shows a paged list of subscribed find-means items in a RecyclerView laid out by
 * EchelonLayoutManager, inside a refresh layout and a data-state layout, and reuses the adapter
 * type from the discover screen. initView creates one list shared by the adapter and PageHelper,
 * and it attaches a fresh ForumPresenterProxy. Refresh, load-more and retry all call getData,
 * which asks the presenter for the subscribed items on the page that PageHelper reports. The reply
 * arrives in onGetSubscribedMeans, which hands the page to PageHelper with a callback that redraws
 * the adapter. The views and the helper are only usable after initView has run.
 */
package com.dravedex.simplechat.ui.home.home1;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.recylcerview.EchelonLayoutManager;
import com.dravedex.simplechat.ui.home.components.adapter.HomeDiscoverAdapter;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.ui.home.components.presenter.SubscribedPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class SubscribedFragment extends BaseMvpFragment<HomeContract.SubscribedView, SubscribedPresenter> implements HomeContract.SubscribedView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<FindMeansBean> findMeansList;
    private HomeDiscoverAdapter discoverAdapter;
    private PageHelper<FindMeansBean> pageHelper;

    private ForumPresenterProxy<SubscribedFragment> presenterProxy;

    public static SubscribedFragment newInstance() {
        return new SubscribedFragment();
    }

    @Override
    protected void initView() {
        // Retry on the state layout leads to lazyLoadData, which is also the target PageHelper is
        // given further down.
        stateLayout.setOnTryAgainListener(this::lazyLoadData);
        // If initView runs again for a rebuilt view, the earlier proxy is detached before a new
        // one replaces it and is passed to the new adapter.
        if (presenterProxy != null) presenterProxy.detach();
        presenterProxy = ForumPresenterProxy.newInstance(this);

        findMeansList = new ArrayList<>();
        EchelonLayoutManager manager = new EchelonLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        discoverAdapter = new HomeDiscoverAdapter(getContext(), findMeansList);
        discoverAdapter.setPresenterProxy(presenterProxy);
        recyclerView.setAdapter(discoverAdapter);

        pageHelper = PageHelper.inject(this);
        pageHelper.setDataList(findMeansList)
                .setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setOnTryAgainListener(this::lazyLoadData)
                .setOnRefreshListener(layout -> getData())
                .setOnLoadMoreListener(layout -> getData());

    }

    @Override
    protected void initData() { }

    @Override
    protected void lazyLoadData() {
        stateLayout.showLoadingLayout();
        getData();
    }

    private void getData() {
        // The page number always comes from pageHelper, so the same call serves both the first
        // page and every later one.
        getPresenter().getSubscribedMeans(pageHelper.getPage());
    }

    @Override
    protected SubscribedPresenter createPresenter() {
        return new SubscribedPresenter();
    }

    @Override
    public void onGetSubscribedMeans(List<FindMeansBean> findMeansList) {
        // The parameter shadows the field: it carries the new page, while the field is the list
        // the adapter draws from. PageHelper runs the callback when the adapter should redraw.
        pageHelper.handleResultData(findMeansList, () -> discoverAdapter.notifyDataSetChanged());
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_subscribed;
    }


}
