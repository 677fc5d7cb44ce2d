/*
 * Shows one feedback entry, selected by the id passed in the start intent. The entry has a replied
 * or not-replied label, the text, the time it was added, its pictures and the reply when there is
 * one. A first load or a retry shows the loading layout and then asks the presenter. A
 * pull-to-refresh asks again without it. Every outcome closes the refresh header. A result fills
 * the views and shows the content, while a timeout or no network shows the error layout.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.ui.home.components.bean.FeedbackDetailsBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.FeedbackDetailsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.widgets.DataStateLayout;

public class FeedbackDetailsActivity extends BaseMvpActivity<HomeContract.FeedbackDetailsView, FeedbackDetailsPresenter> implements HomeContract.FeedbackDetailsView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvReplyState)
    TextView tvReplyState;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.llReplyContainer)
    LinearLayout llReplyContainer;
    @BindView(R.id.splitLine)
    View splitLine;

    /**
     * Read from the intent in init and sent with every request, so init must run before any call
     * to getData.
     */
    private String id;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FeedbackDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback_details;
    }

    @Override
    protected void initView() {
        // A retry after an error goes through initData, so the loading layout is shown again.
        stateLayout.setOnTryAgainListener(this::initData);
        // A pull-to-refresh skips the loading layout because the refresh header already shows
        // progress.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());

        imageList = new ArrayList<>();
        imageAdapter = new ForumPostPicAdapter<>(this, imageList, o -> o);
        // Unlike the feedback form, no add-picture listener or maximum is set here. The grid only
        // shows the images from the result.
        imageAdapter.setDisplayMode(true);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private List<String> imageList;
    private ForumPostPicAdapter<String> imageAdapter;

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getData();
    }

    private void getData() {
        getPresenter().getFeedbackDetails(id);
    }

    @Override
    protected FeedbackDetailsPresenter createPresenter() {
        return new FeedbackDetailsPresenter();
    }

    @Override
    public void onGetFeedbackDetails(FeedbackDetailsBean feedbackDetails) {
        // Closes the header whether this result came from a pull-to-refresh or from the first
        // load.
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showContentLayout();
        tvReplyState.setText(feedbackDetails.isReplied() ? "已回复" : "未回复");
        tvContent.setText(feedbackDetails.content);
        tvAddTime.setText(feedbackDetails.add_time);
        // Clearing before adding makes a refresh replace the images rather than append to them.
        imageList.clear();
        imageList.addAll(feedbackDetails.images);
        imageAdapter.notifyDataSetChanged();
        // TextUtils.isEmpty is true for null or "", so both hide the divider and the reply block
        // together.
        int visibility = TextUtils.isEmpty(feedbackDetails.reply_content) ? View.GONE : View.VISIBLE;
        splitLine.setVisibility(visibility);
        llReplyContainer.setVisibility(visibility);
        tvReply.setText(feedbackDetails.reply_content);
    }

    @Override
    public void onTimeout() {
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showErrorLayout();
    }
}
