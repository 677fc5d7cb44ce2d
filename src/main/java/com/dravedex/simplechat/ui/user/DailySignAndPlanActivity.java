/*
 * Shows two swipeable pages, the daily sign-in page and the plan page, under a tab strip. The
 * screen is opened only through start. initView builds the fragment list and hands it to a pager
 * adapter. It then wires a CommonNavigator-backed MagicIndicator whose tab titles come from a list
 * of the same length and order as the fragments. Tab clicks move the pager, and
 * ViewPagerHelper.bind keeps the indicator in step while the user swipes.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.widgets.magicindicator.IndicatorCommonAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.BaseActivity;

public class DailySignAndPlanActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_daily_sign_and_plan;
    }

    /**
     * The Intent is built and started only inside the callback passed to UserManager's
     * doThingsWidthLogin, so the launch is gated on whatever that method checks.
     */
    public static void start(Context context) {
        UserManager.instance().doThingsWidthLogin(context, () -> {
            context.startActivity(new Intent(context, DailySignAndPlanActivity.class));
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DailySignFragment.newInstance());
        fragments.add(PlanFragment.newInstance());
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the fragment count, two here, so both pages stay alive and
        // switching tabs does not recreate the other page.
        viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Titles map to the fragments list by index: the first title labels position 0
        // (DailySignFragment) and the second labels position 1 (PlanFragment). A new page needs a
        // matching title here.
        IndicatorCommonAdapter navigatorAdapter = new IndicatorCommonAdapter(Arrays.asList("签到", "计划"));
        navigatorAdapter.setIndicatorOffset(4).setMinimumTextScale(0.9f);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        navigatorAdapter.setOnTabClickListener(position -> viewPager.setCurrentItem(position));
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

}
