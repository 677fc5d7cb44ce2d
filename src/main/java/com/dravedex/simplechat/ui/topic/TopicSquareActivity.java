/*
 * Topic square screen. It loads the topic list through the presenter and builds one pager page and
 * one indicator tab per topic, in the same order. It opens on the topic passed in the intent, if
 * one was given. A loading layout covers the screen until the list arrives, and network errors
 * show a retry layout that reloads.
 */
package com.dravedex.simplechat.ui.topic;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.home.components.bean.UserTopicBean;
import com.dravedex.simplechat.ui.topic.components.contract.TopicContract;
import com.dravedex.simplechat.ui.topic.components.presenter.TopicSquarePresenter;
import com.dravedex.simplechat.widgets.magicindicator.IndicatorCommonAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.widgets.DataStateLayout;

/**
 * 话题广场
 */
public class TopicSquareActivity extends BaseMvpActivity<TopicContract.TopicSquareView, TopicSquarePresenter> implements TopicContract.TopicSquareView {


    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    /**
     * Topic to open first. It is null when the intent carries no "topic" extra.
     */
    private UserTopicBean topic;

    public static void start(Context context, UserTopicBean topic) {
        Intent starter = new Intent(context, TopicSquareActivity.class);
        starter.putExtra("topic", topic);
        context.startActivity(starter);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_topic_square;
    }

    @Override
    protected void initView() {
        // Retry simply repeats initData, which shows the loading layout and requests the list
        // again.
        stateLayout.setOnTryAgainListener(this::initData);
        topic = (UserTopicBean) getIntent().getSerializableExtra("topic");
    }

    @Override
    protected void initData() {
        // The result arrives in onGetTopicList. Failures arrive in onNoNetwork or onTimeout.
        stateLayout.showLoadingLayout();
        getPresenter().getTopicList();
    }

    @Override
    protected TopicSquarePresenter createPresenter() {
        return new TopicSquarePresenter();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onGetTopicList(List<TopicBean> topicBeans) {

        stateLayout.showContentLayout();
        // Example: ids "a", "b", "c" and a topic_id matching "b" give index 1. With no match or no
        // topic, the first page is shown.
        int initialIndex = 0;
        if (topic != null) {
            for (int i = 0; i < topicBeans.size(); i++) {
                if (TextHelper.equalsWithTrim(topicBeans.get(i).id, topic.topic_id)) {
                    initialIndex = i;
                    break;
                }
            }
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // Pages and tab titles both follow the order of topicBeans, so tab i always maps to page
        // i.
        for (TopicBean topic : topicBeans) {
            fragmentList.add(TopicSquareItemFragment.newInstance(topic));
        }

        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The limit equals the page count, so every topic fragment is kept alive once created.
        viewPager.setOffscreenPageLimit(fragmentList.size());


        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        IndicatorCommonAdapter adapter = new IndicatorCommonAdapter(ArrayUtils.listToList(topicBeans, topicBean -> topicBean.title));
        adapter.setIndicatorOffset(DimensionHelper.dip2px(2))
                .setIndicatorColor(0xffffcc00)
                .setMinimumTextScale(0.9f);
        commonNavigator.setAdapter(adapter);

        magicIndicator.setNavigator(commonNavigator);
        // Tab clicks move the pager, and bind keeps the indicator in step when the user swipes.
        adapter.setOnTabClickListener(position -> viewPager.setCurrentItem(position));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // This jump happens after binding without animation, so the indicator starts on the same
        // tab.
        viewPager.setCurrentItem(initialIndex, false);
    }

    @OnClick(R.id.tvSearch)
    void tvSearch() {
        SearchActivity.start(this);
    }

}
