/*
 * Lists the user's sent feedback page by page and opens FeedbackDetailsActivity for the tapped
 * row. PageHelper owns feedbackItems together with the refresh and state layouts. getData always
 * requests pageHelper.getPage(), so the page for a refresh or a load-more comes from PageHelper,
 * not from this class. Each result goes back to PageHelper, which then triggers the adapter
 * refresh.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.bean.FeedbackItemBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.FeedbackListPresenter;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;

public class FeedbackListActivity extends BaseMvpActivity<HomeContract.FeedbackListView, FeedbackListPresenter> implements HomeContract.FeedbackListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    /**
     * Shares feedbackItems with the adapter, so both see the same rows.
     */
    private PageHelper<FeedbackItemBean> pageHelper;
    private List<FeedbackItemBean> feedbackItems;

    private FastAdapter<FeedbackItemBean> feedbackAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackListActivity.class));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        feedbackItems = new ArrayList<>();
        pageHelper = PageHelper.inject(this);
        // The initial load or retry, pull-to-refresh and load-more all end in getData. Only
        // initData also shows the loading layout.
        pageHelper.setDataList(feedbackItems)
                .setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setOnTryAgainListener(this::initData)
                .setOnRefreshListener(refreshLayout -> getData())
                .setOnLoadMoreListener(refreshLayout -> getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FastAdapter<FeedbackItemBean>(this, feedbackItems, R.layout.item_my_feedback) {

            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, not when the holder is created,
                    // so it matches whatever row the holder now shows.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FeedbackItemBean feedbackItemBean = getDataList().get(position);
                    FeedbackDetailsActivity.start(FeedbackListActivity.this.getContext(), feedbackItemBean.id);
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, FeedbackItemBean itemBean) {
                // A row shows the replied or not-replied label, the feedback text as title and the
                // time it was added.
                holder.text(R.id.tvReplyState, itemBean.isReplied() ? "已回复" : "未回复");
                holder.text(R.id.tvTitle, itemBean.content);
                holder.text(R.id.tvDate, itemBean.add_time);
            }
        };
        recyclerView.setAdapter(feedbackAdapter);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getData();
    }

    private void getData() {
        getPresenter().getUserFeedbackList(pageHelper.getPage());
    }

    @Override
    protected FeedbackListPresenter createPresenter() {
        return new FeedbackListPresenter();
    }

    @Override
    public void onGetFeedbackList(List<FeedbackItemBean> feedbackList) {
        // The adapter is notified only through the callback that PageHelper runs after handling
        // the page.
        pageHelper.handleResultData(feedbackList, () -> feedbackAdapter.notifyDataSetChanged());
    }
}
