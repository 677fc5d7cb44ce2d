/*
 * Lists the conditions a user must meet for one of two actions, reward or ad posting, chosen by
 * the type extra. start passes the type, and init reads it before the views are used. initData
 * asks the presenter for the permission list, and so do refresh and try-again. onGetPermissionList
 * fills the shared list from either the reward or the post_ad field of the result. Tapping an
 * unfinished row either opens personal info or closes the screen. No network and timeout both show
 * the error layout and stop the refresh spinner.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.recylcerview.LinearSpaceItemDecoration;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionBean;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionResult;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.RewardApplyConditionPresenter;
import com.dravedex.simplechat.ui.user.PersonInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class RewardApplyConditionActivity extends BaseMvpActivity<ForumContract.RewardApplyConditionView, RewardApplyConditionPresenter> implements ForumContract.RewardApplyConditionView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * TYPE_REWARD or TYPE_PROMOTE. Any value other than TYPE_REWARD selects the post_ad list.
     */
    private int type;
    private FastAdapter<OperationPermissionBean> adapter;
    /**
     * Same instance as the adapter's data, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<OperationPermissionBean> permissionList;
    public static final int TYPE_REWARD = 1;
    public static final int TYPE_PROMOTE = 2;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RewardApplyConditionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // Falls back to TYPE_REWARD when the extra is missing.
        type = getIntent().getIntExtra("type", TYPE_REWARD);
    }

    @Override
    protected void initView() {
        // Try-again reruns initData, which switches back to the content layout and reloads.
        stateLayout.setOnTryAgainListener(this::initData);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        permissionList = new ArrayList<>();
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(DimensionHelper.dip2px(12)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FastAdapter<OperationPermissionBean>(this, permissionList, R.layout.item_reward_apply_condition) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    // A row that is being removed or rebound has no position, so the click is
                    // ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    OperationPermissionBean permission = permissionList.get(position);
                    // Tapping a completed row does nothing.
                    if (permission.isCompleted()) {
                        return;
                    }
                    switch (permission.type) {
                        // Type 1 shows a prompt and opens PersonInfoActivity while this screen
                        // stays open. Types 2 to 5 close this screen, and any other type does
                        // nothing.
                        case 1:
                            ToastHelper.show("请完成实名认证");
                            PersonInfoActivity.start(RewardApplyConditionActivity.this);
                            break;
                        case 2:
                            finish();
                            break;
                        case 3:
                            finish();
                            break;
                        case 4:
                            finish();
                            break;
                        case 5:
                            finish();
                            break;
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, OperationPermissionBean itemData) {
                holder.image(R.id.ivIcon, itemData.getIconRes());
                holder.text(R.id.tvTitle, itemData.title);
                holder.text(R.id.tvDescription, itemData.info);
                holder.text(R.id.tvComplete, itemData.isCompleted() ? "已完成" : "去完成");
                // Completed rows show text in the row's background color on the solid button. Open
                // rows show white text on the stroked button.
                holder.textColor(R.id.tvComplete, itemData.isCompleted() ? itemData.getBgColor() : Color.WHITE);
                holder.background(R.id.tvComplete, itemData.isCompleted() ? R.drawable.bg_condition_btn_solid : R.drawable.bg_condition_btn_stroke);
                holder.backgroundColor(R.id.llContainer, itemData.getBgColor());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_reward_apply_condition;
    }

    @Override
    protected void initData() {
        stateLayout.showContentLayout();
        getData();
    }

    private void getData() {
        getPresenter().getPermissionList();
    }

    @Override
    protected RewardApplyConditionPresenter createPresenter() {
        return new RewardApplyConditionPresenter();
    }

    @Override
    public void onGetPermissionList(OperationPermissionResult permissionResult) {
        // Ends the pull-to-refresh started by the refresh listener before the rows are replaced.
        stopRefreshLayout();
        stateLayout.showContentLayout();
        // Clearing and then adding replaces all rows. For example, TYPE_REWARD with three reward
        // entries gives exactly three rows.
        permissionList.clear();
        if (type == TYPE_REWARD) {
            permissionList.addAll(permissionResult.reward);
        } else {
            permissionList.addAll(permissionResult.post_ad);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoNetwork() {
        // The error layout's try-again leads back to initData.
        stateLayout.showErrorLayout();
        stopRefreshLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
        stopRefreshLayout();
    }

    private void stopRefreshLayout() {
        refreshLayout.finishRefresh();
    }
}
