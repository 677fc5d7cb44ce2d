/*
 * Shows the tracking history of a shipment: start() passes an order id, title and image as extras,
 * init() reads them, and initView() sets up the list, pull-to-refresh and the goods header.
 * initData() shows the loading state and asks the presenter for tracking data by order id, while
 * pull-to-refresh repeats only the request. The presenter answers with onGetGetFeedInfo(), which
 * fills the header and list, or with onNoNetwork() or onTimeout(), which show the error state;
 * each of these answers closes the refresh header. Tapping the tracking number copies it to the
 * clipboard.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.bean.FeedInfoBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.FeedInfoPresenter;
import com.dravedex.simplechat.widgets.FeedInfoLineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ClipBoardHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class FeedInfoActivity extends BaseMvpActivity<HomeContract.FeedInfoView, FeedInfoPresenter>
        implements HomeContract.FeedInfoView{

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvFeedSN)
    TextView tvFeedSN;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvExpressStatus)
    TextView tvExpressStatus;
    @BindView(R.id.ivGoodsCover)
    ImageView ivGoodsCover;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.llInfoContainer)
    LinearLayout llInfoContainer;

    /**
     * Extras read once in init(); oid is the key of every request to the presenter.
     */
    private String oid, title, image;

    private FastAdapter<FeedInfoBean.FeedInfoItem> adapter;
    private List<FeedInfoBean.FeedInfoItem> feedInfoList;
    /**
     * Last response, kept so a tap on the number can copy it; null until the first answer arrives.
     */
    private FeedInfoBean infoBean;

    public static void start(Context context, String oid, String title, String image) {
        Intent intent = new Intent(context, FeedInfoActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feed_info;
    }

    @Override
    protected void init() {
        super.init();
        oid = getIntent().getStringExtra("oid");
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
    }

    @Override
    protected void initView() {
        // Try-again reruns initData(), so the loading layout is shown again before the request.
        stateLayout.setOnTryAgainListener(this::initData);

        // Refresh skips initData() and leaves the current content on screen while the request
        // runs.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getFeedInfo();
        });

        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(this));

        feedInfoList = new ArrayList<>();
        adapter = new FastAdapter<FeedInfoBean.FeedInfoItem>(this, feedInfoList, R.layout.item_feed_info) {
            @Override
            protected void onBindHolderData(ViewHolder holder, int position, FeedInfoBean.FeedInfoItem bean) {
                // Row 0 gets no top line, the current point and white text; the last row gets no
                // bottom line. With three rows, row 0 shows only a bottom line, row 1 both lines
                // and row 2 only a top line.
                boolean isFirstItem = position == 0;
                boolean isLastItem = position == getItemCount() - 1;
                FeedInfoLineView lineView = (FeedInfoLineView) holder.findViewById(R.id.lineView);

                lineView.setTopLine(!isFirstItem);
                lineView.setBottomLine(!isLastItem);
                lineView.setCurrentPoint(position == 0);

                holder.textColor(R.id.tvTitle, position == 0 ? Color.WHITE : 0xFF8F95A5);
                holder.textColor(R.id.tvDescription, position == 0 ? Color.WHITE : 0xFF8F95A5);

                holder.text(R.id.tvDescription, bean.status);
                // Month and hour are stacked on two lines in the date cell.
                holder.text(R.id.tvDate, bean.month + "\n" + bean.hour);
            }
        };
        recyclerView.setAdapter(adapter);

        // The header comes from the extras, not from the response.
        Glide.with(this).load(image).into(ivGoodsCover);
        tvGoodsTitle.setText(title);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getFeedInfo();
    }

    private void getFeedInfo() {
        getPresenter().getFeedInfo(oid);
    }

    @Override
    public void onGetGetFeedInfo(FeedInfoBean bean) {

        this.infoBean = bean;

        // Both a refresh and the first load end here, so the header is closed and content shown
        // before the data is checked.
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showContentLayout();

        tvExpressName.setText(bean.expName);
        tvExpressStatus.setText(bean.status_text);

        // With no tracking info the container is hidden and the list is left unchanged; a later
        // refresh that does have data shows it again.
        if (bean.hasNoInfo()) {
            llInfoContainer.setVisibility(View.GONE);
            return;
        }
        llInfoContainer.setVisibility(View.VISIBLE);

        // The number is shown behind a label, while the copy action uses bean.number alone.
        tvFeedSN.setText(String.format("快递单号: %s", bean.number));
        // feedInfoList is the list passed to the adapter, so it is refilled in place and the
        // adapter is told the whole data set changed.
        feedInfoList.clear();
        feedInfoList.addAll(bean.list);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvFeedSN)
    void tvFeedSN(){
        // Before any response there is no number to copy, so the tap is ignored.
        if (infoBean == null) return;
        ClipBoardHelper.copy(infoBean.number);
        ToastHelper.show("已复制单号");
    }

    @Override
    protected FeedInfoPresenter createPresenter() {
        return new FeedInfoPresenter();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
        refreshLayout.closeHeaderOrFooter();
    }
}
