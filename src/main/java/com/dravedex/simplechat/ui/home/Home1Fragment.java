/*
 * Sets up the home tab's three pages under a TabLayout and fills its header. The city label comes
 * from the saved location at start. After that it follows LocationUpdatedEvent through EventBus,
 * which is registered in init() and unregistered in onDestroy(). Tapping the label opens
 * LocationActivity, and the sign button opens DailySignAndPlanActivity.
 */
package com.dravedex.simplechat.ui.home;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.LocationUpdatedEvent;
import com.dravedex.simplechat.tools.UserLocationManager;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.Home1Presenter;
import com.dravedex.simplechat.ui.home.home1.DiscoverFragment;
import com.dravedex.simplechat.ui.home.home1.SubscribedFragment;
import com.dravedex.simplechat.ui.home.home1.TopicFragment;
import com.dravedex.simplechat.ui.user.DailySignAndPlanActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpFragment;

/**
 * The home tab: the discover feed, the subscribed feed and the topics, one page each; its header
 * shows the user's city (opening the city picker) and the daily sign-in.
 */
public class Home1Fragment extends BaseMvpFragment<HomeContract.Home1View, Home1Presenter> implements HomeContract.Home1View {

    /**
     * The presenter does no work that the view shown here calls.
     */
    @Override
    protected Home1Presenter createPresenter() {
        return new Home1Presenter();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home1;
    }

    @Override
    protected void init() {
        super.init();
        // Registering makes onLocationUpdated live; it must stay paired with the unregister in
        // onDestroy, or the bus keeps this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = getView().findViewById(R.id.home1TabLayout);
        ViewPager viewPager = getView().findViewById(R.id.home1ViewPager);
        // Page order here sets tab order; fragments and titles must stay the same length and in
        // matching order.
        List<Fragment> fragments = Arrays.asList(DiscoverFragment.newInstance(),
                SubscribedFragment.newInstance(), TopicFragment.newInstance());
        List<String> titles = Arrays.asList(getString(R.string.start_home1_discover),
                getString(R.string.start_home1_subscribed), getString(R.string.start_home1_topic));
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // The limit equals the page count (3), so every page is kept alive and none is rebuilt
        // when swiping between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        getView().findViewById(R.id.home1Sign).setOnClickListener(v -> DailySignAndPlanActivity.start(getContext()));
        TextView city = getView().findViewById(R.id.home1City);
        // Without a saved location the label keeps the text from the layout until an update event
        // arrives.
        if (UserLocationManager.instance().hasSavedLocation()) city.setText(UserLocationManager.instance().getUserLocation().name);
        city.setOnClickListener(v -> LocationActivity.start(getContext()));
    }

    /**
     * Delivered on the main thread because it changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdated(LocationUpdatedEvent event) {
        ((TextView) getView().findViewById(R.id.home1City)).setText(event.cityData.name);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class teardown, so no event reaches the fragment while it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Nothing to load: the pages fetch their own data.
     */
    @Override
    protected void initData() {
    }
}
