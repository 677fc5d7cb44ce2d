/*
 * Shows the user's friend list and a sideways row of recommended users, both filled from one
 * presenter fetch. A fetch is started by the lazy load, by pull-to-refresh, by three EventBus
 * event types and by an NIM add-friend system message reporting an accepted request. Each fetch
 * ends in requestSuccess or onTimeout, and both of these stop the refresh spinner. init registers
 * both listeners, but the NIM observer is removed in onDestroyView and the EventBus subscription
 * in onDestroy. Clicks on a row open a profile or a chat through PersonManagerUtils, and the two
 * header views open the search screen or the validation screen.
 */
package com.dravedex.simplechat.ui.home.home2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.FriendsValidationActivity;
import com.dravedex.simplechat.ui.chat.bean.DeleteFriendEvent;
import com.dravedex.simplechat.ui.chat.bean.FriendRemarksEvent;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.chat.friend.bean.FriendListBean;
import com.dravedex.simplechat.ui.chat.friend.contract.FriendListContract;
import com.dravedex.simplechat.ui.chat.friend.presenter.FriendListPresenter;
import com.dravedex.simplechat.ui.user.FindFriendListActivity;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.mvp.BaseMvpFragment;

/***
 * 好友
 */


public class FriendFragment extends BaseMvpFragment<FriendListContract.FriendListView, FriendListPresenter> implements FriendListContract.FriendListView {
    /**
     * These views are filled by FriendFragment_ViewBinding and set back to null when it unbinds,
     * which is why smartRefresh and unread_number_tip are null-checked before use.
     */
    @BindView(R.id.rv_find_list)
    RecyclerView rv_find_list;
    @BindView(R.id.rv_friend_list)
    RecyclerView rv_friend_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.unread_number_tip)
    DropFake unread_number_tip;//新的朋友未读数目

    /**
     * Both adapters are assigned only in initRv and initRvList, which are called from init, so
     * requestSuccess depends on init having run first.
     */
    private FriendListAdepter friendListAdepter;
    private FindFriendAdepter findFriendAdepter;

    /**
     * Returns a fresh instance on each call; nothing is cached or reused.
     */
    public static FriendFragment getInstance() {
        return new FriendFragment();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoadData() {
        // Starts the first fetch, whose result comes back through requestSuccess, or through
        // onTimeout if the request times out.
        getPresenter().getFriendList();
    }

    @Override
    protected void init() {
        super.init();
        // This subscription stays in place until onDestroy, so it outlives onDestroyView, where
        // the NIM observer is removed.
        EventBus.getDefault().register(this);
        // The adapters must exist before any fetch result reaches setNewData on them.
        initRv();
        initRvList();
        // Starts listening for NIM system messages; register(false) in onDestroyView removes the
        // listener again.
        register(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refetches the whole list, and dimiss stops the spinner once a result or a
                // timeout arrives.
                getPresenter().getFriendList();
            }
        });
    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    ///点击事件
    @OnClick({R.id.find_list_rela, R.id.ll_friend_check})
    public void OnViewClicked(View view) {
        // Only the two ids wired in FriendFragment_ViewBinding reach this method, and any other id
        // would fall through and do nothing.
        switch (view.getId()) {
            case R.id.find_list_rela://查找好友
                startActivity(new Intent(getActivity(), FindFriendListActivity.class));
                break;
            case R.id.ll_friend_check://验证信息
                startActivity(new Intent(getActivity(), FriendsValidationActivity.class));
                break;
        }
    }

    @Override
    public void requestError() {

    }

    /**
     * 未读操作
     */
    public void setNewFriendNotify(boolean isVisible, String number) {
        // Returns quietly if the view is not bound yet or has already been unbound.
        if (unread_number_tip == null) {
            return;
        }
        // Visibility and text are set separately, so with isVisible false the number is still
        // written but stays hidden.
        unread_number_tip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        unread_number_tip.setText(number);
    }

    private void initRv() {
        findFriendAdepter = new FindFriendAdepter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Recommended users scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_find_list.setLayoutManager(linearLayoutManager);
        rv_find_list.setAdapter(findFriendAdepter);
        findFriendAdepter.bindToRecyclerView(rv_find_list);
        findFriendAdepter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击查看用户详情
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which each requestSuccess replaces.
                FriendListBean.RecommendListBean recommendList = findFriendAdepter.getData().get(position);
                // Concatenating with an empty string turns the uid into a String for the profile
                // launcher.
                PersonManagerUtils.startHomePersonInfo(getActivity(), "" + recommendList.getUid());
            }
        });
    }

    private void initRvList() {
        friendListAdepter = new FriendListAdepter();
        rv_friend_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_friend_list.setAdapter(friendListAdepter);
        friendListAdepter.bindToRecyclerView(rv_friend_list);
        friendListAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks fire only for the views registered with addOnClickListener in
                // FriendListAdepter.convert, so the two ids below are the only ones expected.
                FriendListBean.FriendsListBean friendsListBean = friendListAdepter.getData().get(position);
                //开启聊天
                if (view.getId() == R.id.send_message_tv) {
                    PersonManagerUtils.startChatActivity(getActivity(), "" + friendsListBean.getUid(), friendsListBean.getNickname());
                }
                //跳转主页
                if (view.getId() == R.id.circleImage) {
                    PersonManagerUtils.startHomePersonInfo(getActivity(), "" + friendsListBean.getUid());
                }
            }
        });
    }

    private void register(boolean register) {
        // true adds systemMessageObserver to NIM's system-message stream and false removes it; the
        // removal matches because the same field instance is passed both times.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is destroyed, an accepted friend request can no longer trigger a refetch
        // from here.
        register(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only REFRESHFRIENDMESSAGELIST triggers a refetch, and other EventConfig values are
        // ignored here.
        switch (eventConfig) {
            case REFRESHFRIENDMESSAGELIST:
                getPresenter().getFriendList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteFriendEvent deleteFriendEvent) {
        // A deleted friend or a changed remark is not patched locally; the whole list is fetched
        // again.
        getPresenter().getFriendList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemarksEvent deleteFriendEvent) {
        getPresenter().getFriendList();
    }

    @Override
    public void requestSuccess(List<FriendListBean.FriendsListBean> friends_list, List<FriendListBean.RecommendListBean> recommendLists) {
        // Both lists are replaced outright by the server's current data.
        friendListAdepter.setNewData(friends_list);
        findFriendAdepter.setNewData(recommendLists);
        dimiss();
    }

    public void dimiss() {
        // Finishes only a refresh that is actually running, so lazy-load and event-driven fetches,
        // which do not start the spinner here, leave it untouched; the null check covers a view
        // that has already been unbound.
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onTimeout() {
        // The spinner is stopped on a timeout as well, so the user can pull again.
        super.onTimeout();
        dimiss();
    }

    /**
     * Each row is inflated from item_friend_list, and images load with the application context
     * rather than the fragment's.
     */
    class FriendListAdepter extends BaseQuickAdapter<FriendListBean.FriendsListBean, BaseViewHolder> {

        public FriendListAdepter() {
            super(R.layout.item_friend_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendListBean.FriendsListBean item) {
            // Registering these two child views is what makes onItemChildClick in initRvList fire
            // for them.
            helper.addOnClickListener(R.id.send_message_tv).addOnClickListener(R.id.circleImage);
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getSet_img(), (ImageView) helper.getView(R.id.iamge_bg));
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.circleImage));
            helper.setText(R.id.nick_tv_name, item.getNickname());
            helper.setText(R.id.content_tv, item.getPersonal_sign());
        }
    }

    /**
     * These are the recommendation cards, and the listener in initRv handles their clicks per
     * item, not per child view.
     */
    class FindFriendAdepter extends BaseQuickAdapter<FriendListBean.RecommendListBean, BaseViewHolder> {

        public FindFriendAdepter() {
            super(R.layout.item_find_friend);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendListBean.RecommendListBean item) {
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getSet_img(), (ImageView) helper.getView(R.id.friend_head_img));
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.head_image));
            helper.setText(R.id.tv_nick_name, item.getNickname());
        }
    }

    /***
     * 添加好友监听
     */

    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        // Only add-friend messages are acted on, and among their events only RECV_AGREE_ADD_FRIEND
        // does anything: it calls register(true) again and refetches so that the new friend
        // appears.
        @Override
        public void onEvent(SystemMessage message) {
            if (message.getType() == SystemMessageType.AddFriend) {
                // The cast relies on an AddFriend message carrying an AddFriendNotify attachment,
                // and a null attachment is skipped.
                AddFriendNotify attachData = (AddFriendNotify) message.getAttachObject();
                if (attachData != null) {
                    // 对方直接添加你为好友
                    if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT) {

                    } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                        // 对方通过了你的好友验证请求
                        register(true);
                        getPresenter().getFriendList();
                    } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                        // 对方拒绝了你的好友验证请求

                    } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                        // 收到对方的好友验证请求
                    }
                }
            }
        }
    };

}
