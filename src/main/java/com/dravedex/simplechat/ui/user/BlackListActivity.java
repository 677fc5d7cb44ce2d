/*
 * Shows the black list in a pull-to-refresh RecyclerView fed by an MVP presenter. init builds the
 * adapter, asks the presenter for the list and asks again on each pull. Results arrive in
 * callBackSuccess, while onNoNetwork and onTimeout clear the rows and show a retry view. Each of
 * these three paths first calls dimiss to stop a running refresh animation. Tapping a row opens
 * that user's profile by uid.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.components.bean.BlackBean;
import com.dravedex.simplechat.ui.user.components.contract.BlackListContract;
import com.dravedex.simplechat.ui.user.components.presenter.BlackListPresenter;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.RvNetErrorView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;

//黑名单
public class BlackListActivity extends BaseMvpActivity<BlackListContract.BlackListView, BlackListPresenter> implements BlackListContract.BlackListView {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private BlackAdepter blackAdepter;

    @Override
    protected void init() {
        super.init();
        // The adapter must exist before the first request and before the click listener below is
        // set, since both use blackAdepter.
        initAdepter();
        getPresenter().getBlackList();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().getBlackList();
            }
        });
        blackAdepter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data list, and the row's uid is passed on as
            // a String.
            PersonManagerUtils.startHomePersonInfo(BlackListActivity.this,blackAdepter.getData().get(position).getUid()+"");
        });

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public void callBackSuccess(List<BlackBean> data) {
        dimiss();
        // A non-empty result replaces the rows; an empty one installs a fresh empty list plus the
        // placeholder, so rows from an earlier load disappear.
        if (data.size() > 0) {
            blackAdepter.setNewData(data);
        } else {
            blackAdepter.setNewData(new ArrayList<>());
            blackAdepter.setEmptyView(getEmptyView());
        }
    }

    /**
     * Reuses the search-friend row layout and hides its add button, since black list rows need no
     * such action.
     */
    class BlackAdepter extends BaseQuickAdapter<BlackBean, BaseViewHolder> {
        public BlackAdepter() {
            super(R.layout.item_search_friend);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackBean item) {
            ImageView iv = helper.getView(R.id.emoj_icon);
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getAvatar(), iv);
            helper.setText(R.id.friend_name_tv, item.getNickname());
            helper.setText(R.id.friend_content_tv, item.getPersonal_sign());
            helper.setVisible(R.id.add_emoj_tv, false);
        }
    }

    private void initAdepter() {
        blackAdepter = new BlackAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(blackAdepter);
        blackAdepter.bindToRecyclerView(rv_list);
    }

    /**
     * Finishes the pull-to-refresh animation only while one is running.
     */
    public void dimiss() {
        if (smartRefresh.isRefreshing() && smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        dimiss();
        // Clearing the data before setting the empty view leaves the error view as the only thing
        // shown.
        blackAdepter.setNewData(new ArrayList<>());
        blackAdepter.setEmptyView(getNetWorkErrorView());
    }

    @Override
    public void onTimeout() {
        // Handled exactly like a missing network.
        super.onTimeout();
        dimiss();
        blackAdepter.setNewData(new ArrayList<>());
        blackAdepter.setEmptyView(getNetWorkErrorView());
    }

    /**
     * Builds a new error placeholder on each call; its retry button repeats the presenter request,
     * whose answer comes back through the same callbacks.
     */
    private View getNetWorkErrorView() {
        RvNetErrorView rvNetErrorView = new RvNetErrorView(BlackListActivity.this);
        View view = rvNetErrorView
                .setText("数据加载异常")
                .build();
        rvNetErrorView.setBtOnClickListener(() -> {
            getPresenter().getBlackList();
        });
        return view;
    }

    /**
     * Builds a fresh empty-list placeholder each time one is needed.
     */
    private View getEmptyView() {
        RvEmptyView rvNetErrorView = new RvEmptyView(BlackListActivity.this);
        View view = rvNetErrorView
                .setText("暂无数据哦~")
                .build();
        rvNetErrorView.setBtOnClickListener(() -> {

        });
        return view;
    }
}
