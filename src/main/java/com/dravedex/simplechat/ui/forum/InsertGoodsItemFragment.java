/*
 * Shows a paged, pull-to-refresh list of ad products for one sub-category, and broadcasts the
 * tapped item over EventBus. newInstance stores the sub-category id in the arguments, and initView
 * reads it back. initView then builds the adapter over adList and gives the same list to a
 * PageHelper, which drives the refresh layout and the state layout. lazyLoadData shows the loading
 * state and asks the presenter for the current page. The answer arrives in onGetMeansProductList,
 * where the PageHelper merges it before the adapter redraws.
 */
package com.dravedex.simplechat.ui.forum;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.SelectAdEvent;
import com.dravedex.simplechat.ui.forum.components.bean.MeansAdBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.InsertGoodsItemPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class InsertGoodsItemFragment extends BaseMvpFragment<ForumContract.InsertGoodsItemView, InsertGoodsItemPresenter> implements ForumContract.InsertGoodsItemView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shares adList with the adapter, so page results it merges into that list become visible once
     * notifyDataSetChanged runs.
     */
    private PageHelper<MeansAdBean> pageHelper;
    private FastAdapter<MeansAdBean> adapter;
    private List<MeansAdBean> adList;

    /**
     * Read from the arguments in initView. It stays null if no arguments were set, and is passed
     * to the presenter as it is.
     */
    private String subCategoryId;

    /**
     * 使用subCategoryId类型初始化Fragment
     *
     * @return A new instance of fragment InsertGoodsItemFragment.
     */
    public static InsertGoodsItemFragment newInstance(String subCategoryId) {
        InsertGoodsItemFragment fragment = new InsertGoodsItemFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in initView.
        args.putString("subCategoryId", subCategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            subCategoryId = getArguments().getString("subCategoryId");
        }
        adList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FastAdapter<MeansAdBean>(getContext(), adList, R.layout.item_insert_goods) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than when the holder is
                        // created, because holders are reused for different rows.
                        EventBus.getDefault().post(new SelectAdEvent(getDataList().get(holder.getAdapterPosition())));
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, MeansAdBean itemData) {
                holder.image(R.id.ivCover, itemData.image);
                holder.text(R.id.tvTitle, itemData.name);
                // The price value is appended after the ￥ sign, so a price of 12 is shown as
                // "￥12".
                holder.text(R.id.tvPrice, "￥" + itemData.price);
            }
        };
        recyclerView.setAdapter(adapter);
        // Refresh and load-more both call getData, so PageHelper's current page alone decides
        // which page is fetched. Try-again reruns lazyLoadData so the loading state shows again.
        pageHelper = PageHelper.inject(this);
        pageHelper.setDataList(adList)
                .setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setOnTryAgainListener(this::lazyLoadData)
                .setOnRefreshListener(layout -> getData())
                .setOnLoadMoreListener(layout -> getData());
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_insert_goods_item;
    }

    @Override
    protected void lazyLoadData() {
        stateLayout.showLoadingLayout();
        getData();
    }

    private void getData() {
        // The page number comes from PageHelper, so a refresh and a load-more differ only in the
        // page it reports.
        getPresenter().getMeansProductList(subCategoryId, pageHelper.getPage());
    }

    @Override
    protected InsertGoodsItemPresenter createPresenter() {
        return new InsertGoodsItemPresenter();
    }

    @Override
    public void onGetMeansProductList(List<MeansAdBean> dataList) {
        // PageHelper decides how dataList is merged into the shared adList; the callback only
        // redraws the list.
        pageHelper.handleResultData(dataList, () -> adapter.notifyDataSetChanged());
    }
}
