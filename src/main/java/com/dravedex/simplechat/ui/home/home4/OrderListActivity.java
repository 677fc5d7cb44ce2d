/*
 * Shows an order list split into five pages in a ViewPager, with a tab strip above it that both
 * follows and drives the pager. A caller opens it through start, optionally naming the page index
 * to show first. init reads that index from the launch intent, and initView builds the pages and
 * tabs and then jumps to that page.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.OrderListPresenter;
import com.dravedex.simplechat.widgets.magicindicator.IndicatorCommonAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpActivity;

public class OrderListActivity extends BaseMvpActivity<HomeContract.OrderListView, OrderListPresenter> implements HomeContract.OrderListView {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Page index read from the "selection" extra in init; initView uses it, so init has to run
     * before initView.
     */
    private int selection;

    /**
     * Opens the list on the first page, index 0.
     */
    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * Any int is accepted; ViewPager clamps an out-of-range index, so passing 7 lands on the last
     * page, index 4.
     */
    public static void start(Context context, int selection) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("selection", selection);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        super.init();
        selection = getIntent().getIntExtra("selection", 0);
    }

    @Override
    protected void initView() {
        // The index given to newInstance matches the tab title at the same position below, 0
        // through 4.
        ArrayList<SubOrderListFragment> fragments = new ArrayList<>();
        Collections.addAll(fragments,
                SubOrderListFragment.newInstance(0),
                SubOrderListFragment.newInstance(1),
                SubOrderListFragment.newInstance(2),
                SubOrderListFragment.newInstance(3),
                SubOrderListFragment.newInstance(4));

        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 5 covers all four neighbours of any page, so no page is destroyed while
        // swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        // Five titles, one per fragment and in the same order; adding a page means adding a title
        // here too.
        IndicatorCommonAdapter indicatorCommonAdapter = new IndicatorCommonAdapter(Arrays.asList("全部", "待支付", "待发货", "待收货", "待评价"));
        indicatorCommonAdapter.setIndicatorOffset(4).setMinimumTextScale(0.9f);
        commonNavigator.setAdapter(indicatorCommonAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // A tab click scrolls the pager smoothly, while the bind call below keeps the indicator in
        // step with swipes.
        indicatorCommonAdapter.setOnTabClickListener(position -> viewPager.setCurrentItem(position));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Passing false skips the scroll animation, so the requested page is shown at once when
        // the screen opens.
        viewPager.setCurrentItem(selection, false);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }
}
