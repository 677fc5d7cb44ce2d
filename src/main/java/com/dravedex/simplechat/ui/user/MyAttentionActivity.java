/*
 * Screen that shows the user's attention list in a recycler view, placed inside a refresh layout
 * and a state layout. Its presenter is created through the MVP base class. initView configures
 * only a vertical layout manager, and start launches the screen from any context.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.components.presenter.MyAttentionPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;

public class MyAttentionActivity extends BaseMvpActivity<UserContract.MyMyAttentionView, MyAttentionPresenter>
implements UserContract.MyMyAttentionView{

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * No extras are put on the intent, so the screen takes no arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAttentionActivity.class));
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView() {
        // The layout manager must be set before the list can lay out any items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected MyAttentionPresenter createPresenter() {
        return new MyAttentionPresenter();
    }

    @Override
    protected void initData() {

    }
}
