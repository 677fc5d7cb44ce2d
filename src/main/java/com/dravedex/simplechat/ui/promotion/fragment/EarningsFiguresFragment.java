/*
 * Shows earnings totals above two tabbed child pages, product earnings and advertising earnings,
 * in a ViewPager paired with a MagicIndicator. init asks the presenter for the figures and repeats
 * that request on each pull-to-refresh; the presenter answers through getSuccessData, which stops
 * the refresh spinner and fills the three revenue labels. initView builds the pager and indicator,
 * whose tab labels are listed in the same order as the child fragments.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.promotion.bean.PromoteBean;
import com.dravedex.simplechat.ui.promotion.constract.EarningsFiguresConstract;
import com.dravedex.simplechat.ui.promotion.presenter.EarningsFiguresPresenter;
import com.dravedex.simplechat.widgets.magicindicator.IndicatorCommonAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpFragment;

public class EarningsFiguresFragment extends BaseMvpFragment<EarningsFiguresConstract.EarningsFiguresView, EarningsFiguresPresenter> implements EarningsFiguresConstract.EarningsFiguresView {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_fragment)
    ViewPager vp_fragment;
    @BindView(R.id.total_revenue_tv)
    TextView total_revenue_tv;
    @BindView(R.id.product_revenue_tv)
    TextView product_revenue_tv;
    @BindView(R.id.ad_revenue_tv)
    TextView ad_revenue_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    public static EarningsFiguresFragment getInstance() {
        return new EarningsFiguresFragment();
    }

    private List<Fragment> fragments = new ArrayList<>();

    private AppCompatActivity activity;

    @Override
    protected void init() {
        // super.init runs first, then the presenter loads the figures once; after that only a pull
        // gesture triggers another load.
        super.init();
        getPresenter().getGoodsHabit();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().getGoodsHabit();
            }
        });

    }

    @Override
    protected EarningsFiguresPresenter createPresenter() {
        return new EarningsFiguresPresenter();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.earnings_figures_fragment_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        fragments.add(ProductEarningsFragment.getInstance());
        fragments.add(AdvertiseEarningsFragment.getInstance());
        // The order here fixes which tab label each page gets: index 0 is product earnings, index
        // 1 advertising earnings, matching the label list below.
        vp_fragment.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments));
        vp_fragment.setOffscreenPageLimit(fragments.size());

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        IndicatorCommonAdapter adapter = new IndicatorCommonAdapter(Arrays.asList("产品收益", "广告收益"));
        adapter
                .setIndicatorOffset(24)
                .setMinimumTextScale(0.9f)
                .setDefaultColor(Color.parseColor("#9399AE"))
                .setSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorColor(Color.parseColor("#FFCC00"));
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);

        // Tapping a label moves the pager, and the bind below carries pager swipes back to the
        // indicator, so both stay on the same index.
        adapter.setOnTabClickListener(position -> vp_fragment.setCurrentItem(position));
        ViewPagerHelper.bind(magicIndicator, vp_fragment);
    }

    @Override
    public void getSuccessData(PromoteBean bean) {
        // Stops the spinner before filling the labels, so a pull-to-refresh ends once data
        // arrives.
        dimiss();
        // String concatenation turns the total into text whatever its type, while the other two
        // values are passed to setText as returned.
        total_revenue_tv.setText(bean.getTotalProfit() +"");
        product_revenue_tv.setText(bean.getProductProfit());
        ad_revenue_tv.setText(bean.getAdProfit());
    }

    public void dimiss() {
        // The null check covers calls after the views are unbound, and finishRefresh runs only
        // while a pull is in progress, so a load not started by a pull leaves the layout alone.
        if (smartRefresh != null && smartRefresh.isRefreshing()){
            smartRefresh.finishRefresh();
        }
    }
}
