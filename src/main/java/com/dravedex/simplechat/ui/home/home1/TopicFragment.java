/*
 * Shows two topic lists, the user's own topics and the hot ones, in one RecyclerView through
 * HomeTopicAdapter, and lets the user subscribe to or unsubscribe from a topic. Pull-to-refresh,
 * retry, login, and each finished subscribe or unsubscribe all end in getTopicData, which fetches
 * everything in one presenter call. onGetUserTopicList then replaces both lists and redraws. The
 * fragment listens on the default EventBus for login and logout: logout empties both lists, and
 * login reloads only once the lazy load has happened. There is no paging; every reply replaces the
 * whole content.
 */
package com.dravedex.simplechat.ui.home.home1;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.LoginEvent;
import com.dravedex.simplechat.events.LogoutEvent;
import com.dravedex.simplechat.ui.home.components.bean.UserTopicBean;
import com.dravedex.simplechat.ui.home.components.bean.UserTopicResult;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.TopicPresenter;
import com.dravedex.simplechat.ui.topic.components.adapter.HomeTopicAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class TopicFragment extends BaseMvpFragment<HomeContract.TopicView, TopicPresenter>
        implements HomeContract.TopicView, HomeTopicAdapter.OnSubscribeButtonClickListener {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both lists are created in initView and passed to the adapter. After that they are refilled
     * in place with clear and addAll rather than reassigned, so the references given to the
     * adapter stay the ones that change.
     */
    private List<UserTopicBean> myTopics, hotTopics;

    private HomeTopicAdapter topicAdapter;
    private UserTopicBean currentOperateTopic;


    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered only in onDestroy; a rebuilt view finds it registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        stateLayout.setOnTryAgainListener(this::lazyLoadData);
        refreshLayout.setOnRefreshListener(layout -> getTopicData());

        myTopics = new ArrayList<>();
        hotTopics = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topicAdapter = new HomeTopicAdapter(myTopics, hotTopics);
        topicAdapter.setOnSubscribeButtonClickListener(this);
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() { }

    @Override
    protected void lazyLoadData() {
        stateLayout.showLoadingLayout();
        getTopicData();
    }

    private void getTopicData() {
        getPresenter().getUserTopicList();
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter();
    }

    @Override
    public void onGetUserTopicList(UserTopicResult result) {
        // The refresh spinner is stopped first on success, just as on both failure paths, so a
        // pull that started it does not keep spinning.
        refreshLayout.finishRefresh();
        stateLayout.showContentLayout();
        // Clearing before adding makes a repeated reply replace the content instead of appending
        // to it. result.userTopic and result.hotTopic must not be null, or addAll throws.
        myTopics.clear();
        myTopics.addAll(result.userTopic);
        hotTopics.clear();
        hotTopics.addAll(result.hotTopic);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoNetwork() {
        refreshLayout.finishRefresh();
        // The error layout's retry is wired to lazyLoadData in initView, which shows the loading
        // layout and fetches again.
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        refreshLayout.finishRefresh();
        stateLayout.showErrorLayout();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_topic;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout only empties the lists and redraws; nothing is fetched here.
        myTopics.clear();
        hotTopics.clear();
        topicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Reloads only when isLazyDataLoaded reports true; otherwise this event changes nothing.
        if (isLazyDataLoaded())
            getTopicData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView; after this no bus events reach the fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSubscribeButtonClicked(UserTopicBean topicBean, boolean subscribe) {
        currentOperateTopic = topicBean;
        if (subscribe)
            getPresenter().subscribeTopic(topicBean.topic_id);
        else
            getPresenter().unsubscribeTopic(topicBean.topic_id);
    }

    @Override
    public void onSubscribedTopic() {
        // The reply carries no topic data, so the whole list is fetched again to show the new
        // subscription state.
        getTopicData();
    }

    @Override
    public void onUnsubscribedTopic() {
        getTopicData();
    }

}
