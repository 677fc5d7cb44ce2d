/*
 * Shows a chart screen: initView() clears the DataVisualizer and adds four series of five values,
 * each drawn in its own color. A presenter is created, but initData() does no loading, so what is
 * shown comes from the values set in initView().
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.DataPresenter;
import com.dravedex.simplechat.widgets.visualizer.DataInfo;
import com.dravedex.simplechat.widgets.visualizer.DataVisualizer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;

public class DataActivity extends BaseMvpActivity<HomeContract.DataView, DataPresenter>
        implements HomeContract.DataView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dataVisualizer)
    DataVisualizer dataVisualizer;

    /**
     * ARGB colors, one for each series added in initView().
     */
    final static int priseColor = 0xFFFF7878;
    final static int followColor = 0xFF526CF6;
    final static int friendColor = 0xFF31A464;
    final static int postColor = 0xFF0090BC;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DataActivity.class));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_data;
    }

    @Override
    protected void initView() {
        // Clearing first keeps series from piling up if initView() runs again on the same
        // visualizer.
        dataVisualizer.clearDataInfo();
        // Series are added in this order, each with five values and its own color.
        dataVisualizer.addDataInfo(new DataInfo(new float[]{9, 32, 22, 67, 58}, priseColor));
        dataVisualizer.addDataInfo(new DataInfo(new float[]{0, 10, 30, 70, 100}, followColor));
        dataVisualizer.addDataInfo(new DataInfo(new float[]{20, 6, 56, 78, 32}, friendColor));
        dataVisualizer.addDataInfo(new DataInfo(new float[]{43, 47, 12, 32, 80}, postColor));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter();
    }
}
