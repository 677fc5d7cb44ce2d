/*
 * One page of the advertisement picker, listing ads for a single category code. newInstance stores
 * the code in the arguments, and initView reads it back and builds the list adapter. The same list
 * instance is handed to PageHelper along with the refresh layout and state layout, so both work on
 * one list. lazyLoadData and the refresh, load-more and try-again hooks all go through getData,
 * which asks the presenter for the page PageHelper reports. The presenter's reply arrives in
 * onGetMeansAdList, and a tapped ad is posted as a SelectAdEvent on the default EventBus.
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
import com.dravedex.simplechat.ui.forum.components.presenter.InsertAdvertisementItemPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class InsertAdvertisementItemFragment extends BaseMvpFragment<ForumContract.InsertAdvertisementItemView, InsertAdvertisementItemPresenter> implements ForumContract.InsertAdvertisementItemView{

    /**
     * The code is kept only in the arguments Bundle, so it survives the fragment being recreated.
     */
    public static InsertAdvertisementItemFragment newInstance(String categoryType){
        InsertAdvertisementItemFragment fragment = new InsertAdvertisementItemFragment();
        Bundle args = new Bundle();
        args.putString("categoryType", categoryType);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PageHelper<MeansAdBean> pageHelper;
    private String categoryType;
    private List<MeansAdBean> adList;
    private FastAdapter<MeansAdBean> adapter;

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_insert_advertisement_item;
    }

    @Override
    protected InsertAdvertisementItemPresenter createPresenter() {
        return new InsertAdvertisementItemPresenter();
    }

    @Override
    protected void initView() {
        // getArguments is set only by newInstance, so creating the fragment any other way leaves
        // no arguments to read.
        categoryType = getArguments().getString("categoryType");

        adList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FastAdapter<MeansAdBean>(getContext(), adList, R.layout.item_insert_goods) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row was bound,
                        // so the event carries the bean at the row's current position.
                        EventBus.getDefault().post(new SelectAdEvent(getDataList().get(holder.getAdapterPosition())));
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, MeansAdBean bean) {
                holder.image(R.id.ivCover, bean.image);
                holder.text(R.id.tvTitle, bean.name);
                // The item layout has price views, and both are hidden for ads.
                holder.setVisibility(R.id.tvPrice, View.GONE);
                holder.setVisibility(R.id.tvPriceTips, View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        pageHelper = PageHelper.inject(this);
        pageHelper.setDataList(adList)
                .setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setOnTryAgainListener(this::lazyLoadData)
                .setOnRefreshListener(layout -> getData())
                .setOnLoadMoreListener(layout -> getData());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoadData() {
        // Shows the loading state first, then requests data; the result or failure later changes
        // the state.
        stateLayout.showLoadingLayout();
        getData();
    }

    @Override
    public void onGetMeansAdList(List<MeansAdBean> results) {
        // PageHelper handles the paging and state for the results and then runs the block, which
        // refreshes the adapter.
        pageHelper.handleResultData(results, ()->{
            adapter.notifyDataSetChanged();
        });
    }

    private void getData(){
        // Combines this page's category code with the page number PageHelper is currently on.
        getPresenter().getMeansAdList(categoryType, pageHelper.getPage());
    }

}
