/*
 * Lists the IM system messages (friend requests, team and super team invites and applies) a page
 * at a time and lets the user accept, reject or delete them. Pages are read synchronously from the
 * SDK store into items, the adapter's backing list, with loadOffset and itemIds keeping paging and
 * de-duplication in step, while messages arriving live through systemMessageObserver go to the
 * top. Accept and reject go first through FriendsValidationPresenter, whose success callbacks lead
 * to onSystemNotificationDeal, which answers the SDK and then marks the message passed, declined
 * or expired and redraws its row.
 */
package com.dravedex.simplechat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.chat.friend.contract.FriendListContract;
import com.dravedex.simplechat.ui.chat.friend.presenter.FriendsValidationPresenter;
import com.dravedex.simplechat.ui.chat.session.adepter.SystemMessageAdapter;
import com.dravedex.simplechat.ui.chat.session.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.mvp.BaseMvpActivity;

/** 系统消息列表页 */
public class FriendsValidationActivity
        extends BaseMvpActivity<FriendListContract.FriendsValidationView, FriendsValidationPresenter>
        implements FriendListContract.FriendsValidationView, TAdapterDelegate, AutoRefreshListView.OnRefreshListener,
        SystemMessageViewHolder.SystemMessageListener {
    // adapter
    private SystemMessageAdapter adapter;
    // message list
    private List<SystemMessage> items = new ArrayList<>();
    // data
    private Set<Long> itemIds = new HashSet<>();
    /**
     * Cleared by the first loadMessages, which is the only call that scrolls the list to the top.
     */
    private boolean firstLoad = true;
    /* 查询偏移量 */
    private int loadOffset = 0;
    /* 请求验证消息去重 */
    private static final boolean MERGE_ADD_FRIEND_VERIFY = false;
    private Set<String> addFriendVerifyRequestAccounts = new HashSet<>();
    /* 一次性加载的SystemMessage数量 */
    private static final int LOAD_MESSAGE_COUNT = 10;
    private static final String TAG = "SystemMessageActivity";
    // views
    private MessageListView listView;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FriendsValidationActivity.class);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_friends_validation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // The order matters: the adapter must exist before the list view takes it, and
        // loadMessages calls onRefreshStart on listView, so the list must be set up first; the
        // observer is registered only after the first page is in items.
        super.init();
        initAdapter();
        initListView();
        loadMessages();
        registerSystemObserver(true);
        // 设置已读
        setRead();
    }

    @Override
    protected FriendsValidationPresenter createPresenter() {
        return new FriendsValidationPresenter();
    }

    /**
     * ***************************************** 初始化 ******************************************
     */

    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            onIncomingMessage(message);
        }
    };

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SystemMessageViewHolder.class;
    }

    /**
     * One view type, matching the single holder class returned for every position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * No row is clickable as a list item; accept, reject and long press reach the activity through
     * the SystemMessageListener passed to the adapter.
     */
    @Override
    public boolean enabled(int position) {
        return false;
    }

    /**
     * Nothing to do here, since initListView puts the list in END mode and it only loads more from
     * the end.
     */
    @Override
    public void onRefreshFromStart() {

    }

    @Override
    public void onRefreshFromEnd() {
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the total system unread count, whereas setRead only resets the AddFriend type.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount(); // 重置系统消息未读数
    }

    @Override
    protected void onStop() {
        super.onStop();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount(); // 重置系统消息未读数
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the SDK stops calling into this page; onPause may
        // already have done so when finishing.
        registerSystemObserver(false);
        super.onDestroy();
    }

    private void initAdapter() {
        // The adapter is built on items itself, so adding to or removing from items and then
        // calling refresh is how the rows change.
        adapter = new SystemMessageAdapter(this, items, this,this);
    }

    private void initListView() {
        listView = findViewById(R.id.messageListView);
        listView.setMode(AutoRefreshListView.Mode.END); // 只从末尾加载更多
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    /**
     * Reads pages of up to LOAD_MESSAGE_COUNT stored messages from loadOffset, skipping ones whose
     * id is already in itemIds. It stops when ten new entries are added or the store returns a
     * short page, then redraws and fetches unknown senders. It blocks on querySystemMessagesBlock.
     */
    public void loadMessages() {
        listView.onRefreshStart(AutoRefreshListView.Mode.END);
        int loadCount = 0;
        // Holds each sender of an added message once, for the user-info lookup at the end.
        List<String> unknownUserAccounts = new ArrayList<>(LOAD_MESSAGE_COUNT);
        boolean continueLoad = true;
        do {
            List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class)
                    .querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT);
            if (messages == null) {
                return;
            }
            loadOffset += messages.size();
            // A short page means the store has no more messages past this offset.
            continueLoad = messages.size() < LOAD_MESSAGE_COUNT ? false : true;
            int temp = 0;
            for (SystemMessage message : messages) {
                // 过滤重复消息
                if (duplicateFilter(message) || addFriendVerifyFilter(message)) {
                    continue;
                }
                items.add(message);
                temp++;
                if (!unknownUserAccounts.contains(message.getFromAccount())) {
                    unknownUserAccounts.add(message.getFromAccount());
                }
                loadCount++;
                if (loadCount >= LOAD_MESSAGE_COUNT) {
                    // 偏移量只计入本批实际加入的条数
                    loadOffset -= messages.size();
                    loadOffset += temp;
                    continueLoad = false;
                    break;
                }
            }
        } while (continueLoad);

        // refresh posts the redraw to the UI thread; onRefreshComplete then gets the count added
        // against the page size.
        refresh();

        if (firstLoad) {
            firstLoad = false;
            ListViewUtil.scrollToPosition(listView, 0, 0);
        }

        listView.onRefreshComplete(loadCount, LOAD_MESSAGE_COUNT, true);

        collectAndRequestUnknownUserInfo(unknownUserAccounts);
    }

    /**
     * Inserts a live message at the top of items and bumps loadOffset by one to count it among the
     * messages already shown, then redraws and looks up its sender if that sender is unknown.
     */
    private void onIncomingMessage(SystemMessage message) {
        // 过滤重复添加好友申请
        if (addFriendVerifyFilter(message)) {
            SystemMessage toDelete = null;
            for (SystemMessage item : items) {
                if (item.getFromAccount().equals(message.getFromAccount())) {
                    if (item.getType() == SystemMessageType.AddFriend) {
                        AddFriendNotify attachData = (AddFriendNotify) item.getAttachObject();
                        if (attachData != null) {
                            if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                                toDelete = item;
                                break;
                            }
                        }
                    }
                }
            }
            if (toDelete != null) {
                items.remove(toDelete);
            }
        }

        loadOffset++;
        items.add(0, message);
        Log.e(TAG, "system message , customInfo = " + message.getCustomInfo());
        Log.e(TAG, "system message , content = " + message.getContent());
        refresh();
        List<String> accounts = new ArrayList<>(1);
        accounts.add(message.getFromAccount());
        collectAndRequestUnknownUserInfo(accounts);
    }

    /**
     * ************************************ 数据源处理 ********************************************
     */

    /**
     * 过滤重复通知消息
     */
    private boolean duplicateFilter(SystemMessage msg) {
        // The first call for an id records it and returns false, and any later call with that id
        // returns true, so a message reread by a later page is not added twice.
        if (itemIds.contains(msg.getMessageId())) {
            return true;
        } else {
            itemIds.add(msg.getMessageId());
            return false;
        }
    }

    /**
     * 过滤单独的添加好友请求消息
     */
    private boolean addFriendVerifyFilter(SystemMessage msg) {
        return false;
    }

    /**
     * Keeps only accounts for which the UIKit user-info provider returns null, and asks for them
     * in one async call only when at least one is left.
     */
    private void collectAndRequestUnknownUserInfo(List<String> accounts) {
        List<String> unknownAccounts = new ArrayList<>();
        for (String account : accounts) {
            if (NimUIKit.getUserInfoProvider().getUserInfo(account) == null) {
                unknownAccounts.add(account);
            }
        }

        if (!unknownAccounts.isEmpty()) {
            requestUnknownUser(unknownAccounts);
        }
    }

    @Override
    public void onAgree(SystemMessage message) {
        // The presenter runs its request first; only its agreeFriendAddSuccess callback goes on to
        // answer the SDK in onSystemNotificationDeal.
        getPresenter().agreeFriendAdd(message.getFromAccount(), message);
    }

    @Override
    public void onReject(SystemMessage message) {
        getPresenter().refuseFriendAdd(message.getFromAccount(), message);
    }

    @Override
    public void onLongPressed(SystemMessage message) {
        showLongClickMenu(message);
    }

    /**
     * Sends the SDK answer matching the message type: accept or decline for team and super team
     * invites, pass or reject for their applies, and ackAddFriendRequest for friend requests.
     * Other types leave future null, so no request is sent and no callback runs.
     */
    private void onSystemNotificationDeal(final SystemMessage message, final boolean pass) {
        RequestCallback callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onProcessSuccess(pass, message);
            }

            @Override
            public void onFailed(int code) {
                onProcessFailed(code, message);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception only toasts; the message status and its row are left as they were.
                ToastHelper.showToastLong(FriendsValidationActivity.this, "failed, " + exception);
            }
        };

        InvocationFuture<Void> future = null;
        TeamService teamService = NIMClient.getService(TeamService.class);
        SuperTeamService superTeamService = NIMClient.getService(SuperTeamService.class);
        String targetId = message.getTargetId();
        String account = message.getFromAccount();

        switch (message.getType()) {
            case TeamInvite: // 处理群邀请
                if (pass) {
                    future = teamService.acceptInvite(targetId, account);
                } else {
                    future = teamService.declineInvite(targetId, account, "");
                }
                break;
            case ApplyJoinTeam: // 处理入群申请
                if (pass) {
                    future = teamService.passApply(targetId, account);
                } else {
                    future = teamService.rejectApply(targetId, account, "");
                }
                break;
            case SuperTeamInvite: // 处理超大群邀请
                if (pass) {
                    future = superTeamService.acceptInvite(targetId, account);
                } else {
                    future = superTeamService.declineInvite(targetId, account, "");
                }
                break;
            case SuperTeamApply: // 处理超大群申请
                if (pass) {
                    future = superTeamService.passApply(targetId, account);
                } else {
                    future = superTeamService.rejectApply(targetId, account, "");
                }
                break;
            case AddFriend:
                future = NIMClient.getService(FriendService.class).ackAddFriendRequest(account, pass);
                break;
        }

        if (future != null) {
            future.setCallback(callback);
        }
    }

    /**
     * Writes passed or declined to the SDK store and to the in-memory message, so the stored copy
     * and the shown row agree.
     */
    private void onProcessSuccess(boolean pass, SystemMessage message) {
        SystemMessageStatus status = pass ? SystemMessageStatus.passed : SystemMessageStatus.declined;
        // 更新消息状态
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        // 更新列表项
        refreshViewHolder(message);
    }

    /**
     * 系统通知处理失败
     */
    private void onProcessFailed(int code, SystemMessage message) {
        // A 408 code only toasts and leaves the status as it was; any other code marks the message
        // expired in the store and in its row.
        if (code == 408) {
            ToastHelper.showToastLong(this, "failed, error code=" + code);
        } else {
            ToastHelper.showToastLong(this, "failed, error code=" + code);
            SystemMessageStatus status = SystemMessageStatus.expired;
            // 更新消息状态
            NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
            message.setStatus(status);
            // 更新列表项
            refreshViewHolder(message);
        }
    }

    /**
     * Goes through runOnUiThread, so callers need not be on the UI thread; notifyDataSetChanged
     * redraws every row from items.
     */
    private void refresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Finds the message's index in items by id and redraws only that row's holder, found through
     * ListViewUtil. If the id is not in items nothing happens, and the instanceof check skips any
     * object that is not a SystemMessageViewHolder.
     */
    private void refreshViewHolder(final SystemMessage message) {
        int position = -1;

        long targetId = message.getMessageId();
        for (int i = 0; i < items.size(); i++) {
            if (targetId == items.get(i).getMessageId()) {
                position = i;
                break;
            }
        }

        if (position < 0) {
            return;
        }

        final int p = position;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (p < 0) {
                    return;
                }
                Object obj = ListViewUtil.getViewHolderByIndex(listView, p);
                if (obj instanceof SystemMessageViewHolder) {
                    SystemMessageViewHolder holder = (SystemMessageViewHolder) obj;
                    // do refresh
                    holder.refreshDirectly(message);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the page is really closing does it stop observing and mark friend messages
        // read, so going to the background keeps the observer.
        if (isFinishing()) {
            registerSystemObserver(false);
            // 退出页面时设置好友系统消息已读
            setRead();
        }
    }

    /**
     * ************************************ 系统消息观察者 ********************************************
     */

    private void registerSystemObserver(boolean register) {
        // The same observer instance is passed for register true and false, so the SDK can match
        // it on removal.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    /**
     * ************************************ 网络接口 ********************************************
     */
    /**
     * 网易猫根据账号获取用户信息
     *
     * @param unknownAccounts 未知账号集合
     */
    private void requestUnknownUser(List<String> unknownAccounts) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(unknownAccounts, new SimpleCallback<List<NimUserInfo>>() {
            @Override
            public void onResult(boolean success, List<NimUserInfo> result, int code) {
                // Redraws only on a success code with at least one user returned, so the rows can
                // show the fetched info.
                if (code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty()) {
                    refresh();
                }
            }
        });
    }

    private void showLongClickMenu(final SystemMessage message) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(R.string.delete_tip);
        alertDialog.addItem(getString(R.string.delete_system_message), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                deleteSystemMessage(message);
            }
        });
        alertDialog.show();
    }

    private void deleteSystemMessage(SystemMessage message) {
        // Deletes from the SDK store and removes the same instance from items, then redraws; the
        // id stays in itemIds.
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        items.remove(message);
        refresh();
        ToastHelper.showToast(this, R.string.delete_success);
    }

    /**
     * 设置好友添加的消息类型为已读
     */
    private void setRead() {
        // Only the AddFriend type is reset; MESSAGEUNREAD is then posted on the default EventBus
        // so subscribers learn the unread count changed.
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.AddFriend);
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCountByType(types);
        EventBus.getDefault().post(EventConfig.MESSAGEUNREAD);
    }

    @Override
    public void agreeFriendAddSuccess(SystemMessage message) {
        // Reached after the presenter's request succeeds; it then answers the SDK with pass set to
        // true.
        onSystemNotificationDeal(message, true);
    }

    @Override
    public void agreeFriendAddError() {

    }

    @Override
    public void refuseFriendAddSuccess(SystemMessage message) {
        onSystemNotificationDeal(message, false);
    }

    @Override
    public void refuseFriendAddError() {

    }
}
