/*
 * Wallet screen that shows the user's coin balance and totals above a paged list of coin records,
 * which can be switched between income and spending. initData fetches the balance and page 1 of
 * the current record type. Both answers come back through the view callbacks, and both requests
 * share the timeout and no-network handlers. currentPage and recordType are the state that every
 * record request reads, and the callbacks use them to decide whether to clear the list or roll
 * back a page. A banner ad is placed in banner_framlayout when the view is set up.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.advertise.TTAdManagerHolder;
import com.dravedex.simplechat.ui.home.components.bean.GoldRecordBean;
import com.dravedex.simplechat.ui.home.components.bean.MyGoldBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.WalletPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;

public class WalletActivity extends BaseMvpActivity<HomeContract.WalletView, WalletPresenter> implements HomeContract.WalletView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvGoldBalance)
    TextView tvGoldBalance;
    @BindView(R.id.tvGoldTotalIncome)
    TextView tvGoldTotalIncome;
    @BindView(R.id.tvGoldTotalConsume)
    TextView tvGoldTotalConsume;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvConsume)
    TextView tvConsume;
    @BindView(R.id.banner_framlayout)
    FrameLayout banner_framlayout;

    /**
     * Starts on income; it changes only through setTagTextStyle, which reloads the list when it
     * does.
     */
    private int recordType = 1; //1=获得记录，2=消费记录
    /**
     * Page of the record list last requested, counting from 1; it is reset to 1 on refresh and on
     * a tab switch.
     */
    private int currentPage = 1;

    /**
     * Stays null until the balance has loaded; the failure callbacks use it to decide whether to
     * show the error layout.
     */
    private MyGoldBean myGoldBean;
    private List<GoldRecordBean> goldRecordList;
    private FastAdapter<GoldRecordBean> goldRecordAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        TTAdManagerHolder.adShow(this,1,banner_framlayout,null,"coin_banner_ad");
        // Try-again reloads both the balance and the first page of records.
        stateLayout.setOnTryAgainListener(this::initData); //点击请求失败后按钮触发刷新数据
        // Gestures request without a progress dialog; the refresh header or footer stays open
        // until one of the callbacks closes it.
        refreshLayout.setOnRefreshListener(refreshLayout -> getRecordData(false, false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getRecordData(false, true));
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(this));

        goldRecordList = new ArrayList<>();
        goldRecordAdapter = new FastAdapter<GoldRecordBean>(this, goldRecordList, R.layout.item_coin_records) {
            @Override
            protected void onBindHolderData(ViewHolder holder, int position, GoldRecordBean data) {
                holder.image(R.id.ivIcon, data.icon_url)
                        .text(R.id.tvTitle, data.type_text)
                        .text(R.id.tvDate, data.create_time)
                        .text(R.id.tvMoney, data.gold);

                holder.text(R.id.tvBalance, data.after_operation);
            }
        };

        recyclerView.setAdapter(goldRecordAdapter);
    }

    @Override
    protected void initData() {
        stateLayout.showContentLayout();
        getData();
    }

    private void getData() {
        getGoldData();
        getRecordData(false, false);
    }

    private void getGoldData() {
        getPresenter().getMyGold();
    }

    /**
     * currentPage is changed before the request and is rolled back if a load-more request fails.
     */
    private void getRecordData(boolean showDialog, boolean loadMore) {
        // Example: with currentPage at 2, load-more asks for page 3; if that request fails,
        // onTimeout or onNoNetwork brings it back to 2.
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        getPresenter().getGoldList(showDialog, recordType, currentPage);
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @OnClick(R.id.tvWithdraw)
    void tvWithdraw() {
        WithdrawActivity.start(this);
    }

    @OnClick(R.id.tvIncome)
    void tvIncome() {
        setTagTextStyle(true);
    }

    @OnClick(R.id.tvConsume)
    void tvConsume() {
        setTagTextStyle(false);
    }

    void setTagTextStyle(boolean income) {
        int currentRecordType = income ? 1 : 2; //1=收入，2=消费
        // Tapping the tab that is already selected does nothing, so the same list is never
        // reloaded.
        if (currentRecordType == recordType) return;

        recordType = currentRecordType;
        // The selected tab gets 13sp white text and the tag background, and the other tab gets
        // 12sp grey text with no background.
        tvIncome.setTextSize(income ? 13 : 12);
        tvIncome.setTextColor(income ? 0xFFFFFFFF : 0xFF9399AE);
        tvIncome.setBackgroundResource(income ? R.drawable.bg_wallet_tag : 0);

        tvConsume.setTextSize(income ? 12 : 13);
        tvConsume.setBackgroundResource(income ? 0 : R.drawable.bg_wallet_tag);
        tvConsume.setTextColor(income ? 0xFF9399AE : 0xFFFFFFFF);

        // The new record type may have more pages even if the previous one ran out, so the
        // no-more-data flag is cleared before page 1 is loaded with a dialog.
        refreshLayout.setNoMoreData(false);
        getRecordData(true, false);
    }

    @Override
    public void onGetMyGoldBean(MyGoldBean data) {
        refreshLayout.closeHeaderOrFooter();
        myGoldBean = data;
        // Showing the content here also replaces an error layout left by an earlier failure.
        stateLayout.showContentLayout();
        tvGoldBalance.setText(data.gold);
        tvGoldTotalIncome.setText(data.income_gold);
        tvGoldTotalConsume.setText(data.expenditure_gold);
    }

    @Override
    public void onGetGoldList(List<GoldRecordBean> data) {
        refreshLayout.closeHeaderOrFooter();
        // Page 1 replaces the list and later pages append to it. An empty page turns on
        // no-more-data, which stops further load-more.
        if (currentPage == 1) {
            goldRecordList.clear();
        }
        if (data.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        }
        goldRecordList.addAll(data);
        goldRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeout() {
        // The error layout appears only while no balance has ever loaded; once it has, a failed
        // record request leaves the content in place.
        if (myGoldBean == null) {
            stateLayout.showErrorLayout();
        }
        // Undoes the increment from a failed load-more; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onNoNetwork() {
        if (myGoldBean == null) {
            stateLayout.showErrorLayout();
        }
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.closeHeaderOrFooter();
    }
}
