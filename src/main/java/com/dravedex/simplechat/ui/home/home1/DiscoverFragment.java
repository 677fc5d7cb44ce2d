/*
 * Shows a paged list of find-means items in a RecyclerView laid out by EchelonLayoutManager,
 * wrapped in a refresh layout and a data-state layout. initView builds one list and gives it to
 * both the adapter and PageHelper. Pull-to-refresh, load-more and retry all end in getData, which
 * asks the presenter for the page that PageHelper reports. The presenter answers through
 * onGetFindMeans, which passes that page to PageHelper along with a callback that redraws the
 * adapter. initView has to run before lazyLoadData or any presenter reply, because those use the
 * bound views and the helper it sets up.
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
import com.dravedex.simplechat.ui.home.components.presenter.DiscoverPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class DiscoverFragment extends BaseMvpFragment<HomeContract.DiscoverView, DiscoverPresenter> implements HomeContract.DiscoverView {

    private List<FindMeansBean> findMeansList;
    private HomeDiscoverAdapter discoverAdapter;
    private PageHelper<FindMeansBean> pageHelper;
    private ForumPresenterProxy<DiscoverFragment> presenterProxy;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    protected void initView() {
        // initView can run again for a fresh view, so the proxy from an earlier call is detached
        // before a new one is bound to this fragment and handed to the new adapter.
        if (presenterProxy != null) presenterProxy.detach();
        presenterProxy = ForumPresenterProxy.newInstance(this);

        findMeansList = new ArrayList<>();
        EchelonLayoutManager manager = new EchelonLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        discoverAdapter = new HomeDiscoverAdapter(getContext(), findMeansList);
        discoverAdapter.setPresenterProxy(presenterProxy);
        recyclerView.setAdapter(discoverAdapter);

        // The helper is given the same list object as the adapter, so whatever it puts into that
        // list is what the adapter draws.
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
        // Refresh and load-more both reach this call, so the page that is fetched depends only on
        // what pageHelper.getPage returns at that moment.
        getPresenter().getFindMeans(pageHelper.getPage());
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public void onGetFindMeans(List<FindMeansBean> findMeansList) {
        // The parameter shadows the field. It holds the newly fetched page, while the field is the
        // list the adapter was built on, and the redraw is left for PageHelper to trigger through
        // the callback.
        pageHelper.handleResultData(findMeansList, () -> discoverAdapter.notifyDataSetChanged());
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_discover;
    }

}
