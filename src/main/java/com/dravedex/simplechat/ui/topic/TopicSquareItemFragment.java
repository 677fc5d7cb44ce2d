/*
 * Shows one topic's posts in a paged, pull-to-refresh list backed by an MVP presenter. The topic
 * comes from the fragment arguments in onCreate. initView wires the adapter and a PageHelper whose
 * refresh, load-more and retry listeners all end in getData, which asks the presenter for the
 * current page. The presenter answers through onGetMeansList, which passes the batch to the
 * PageHelper, redraws the adapter and asks it to load ads using a preference value.
 */
package com.dravedex.simplechat.ui.topic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.ui.topic.components.adapter.ForumItemAdapter;
import com.dravedex.simplechat.ui.topic.components.contract.TopicContract;
import com.dravedex.simplechat.ui.topic.components.presenter.TopicSquareItemPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.dravedex.simplechat.widgets.RefreshTipsTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class TopicSquareItemFragment extends BaseMvpFragment<TopicContract.TopicSquareItemView, TopicSquareItemPresenter>
        implements
        TopicContract.TopicSquareItemView {

    @BindView(R.id.stateLayout) DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tipsTextView) RefreshTipsTextView tipsTextView;
    private ForumItemAdapter adapter;
    private List<FindMeansBean> meansList;
    private PageHelper<FindMeansBean> pageHelper;

    private TopicBean topic;

    /**
     * Stores the topic under the "topic" key that onCreate reads back; a fragment created any
     * other way has null arguments, so onCreate throws.
     */
    public static TopicSquareItemFragment newInstance(TopicBean topic) {
        TopicSquareItemFragment fragment = new TopicSquareItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topic = ((TopicBean) getArguments().getSerializable("topic"));
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_topic_square_item;
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        meansList = new ArrayList<>();
        // The proxy must exist before the adapter is built, because it is handed to the adapter
        // two lines below.
        presenterProxy = ForumPresenterProxy.newInstance(this);
        adapter = new ForumItemAdapter(getContext(), meansList, 1);
        adapter.setForumPresenterProxy(presenterProxy);
        recyclerView.setAdapter(adapter);

        // Every listener below leads to getData, which reads this helper's page number, so no load
        // may start before initView has run.
        pageHelper = PageHelper.inject(this);
        pageHelper.setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setDataList(meansList)
                .setOnTryAgainListener(() -> lazyLoadData())
                .setOnRefreshListener(refreshLayout -> getData())
                .setOnLoadMoreListener(refreshLayout -> getData());

    }

    /**
     * Needs topic from onCreate and pageHelper from initView; the result comes back later through
     * onGetMeansList.
     */
    private void getData() {
        getPresenter().getMeansList(topic.id, pageHelper.getPage());
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void lazyLoadData() {
        // The retry listener calls this method too, so a retry also returns to the loading view.
        stateLayout.showLoadingLayout();
        getData();
    }

    @Override
    protected TopicSquareItemPresenter createPresenter() {
        return new  TopicSquareItemPresenter();
    }


    ForumPresenterProxy presenterProxy;

    /**
     * The parameter shadows the field, so the tip counts only this batch; for example, a first
     * page of 10 items reports 10.
     */
    @Override
    public void onGetMeansList(List<FindMeansBean> meansList) {
        // Only page 1, a first load or a refresh, shows the tip.
        if (pageHelper.getPage() == 1) {
            tipsTextView.setTipsText("已更新" + meansList.size() + "条数据");
        }

        pageHelper.handleResultData(meansList, () -> adapter.notifyDataSetChanged());

        SharedPreferences preferences =
                MyApplication.getContext().getSharedPreferences("adConfig", Context.MODE_PRIVATE);
        // Falls back to "100" when the key has never been written; the adapter receives the string
        // unchanged.
        String adString = preferences.getString("huati_liu_ad", "100");

        adapter.tryToLoadAds(adString);
    }
    
}
