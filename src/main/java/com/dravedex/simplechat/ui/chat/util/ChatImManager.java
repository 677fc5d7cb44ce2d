package com.dravedex.simplechat.ui.chat.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * The unread badge of the messages tab: unread IM messages of all sessions plus unread system
 * messages (friend requests). register(true) reports the count once and then whenever a
 * conversation changes or a system message arrives.
 */
public class ChatImManager {
    private static volatile ChatImManager instance;

    private OnInitUnreadMessagenumCallBack initCallBack;
    private OnSessionUnReadMessageCallBack sessionCallBack;

    private final Observer<List<RecentContact>> recentContactObserver = recentContacts -> notifySessionUnread();
    private final Observer<SystemMessage> systemMessageObserver = systemMessage -> notifySessionUnread();

    private ChatImManager() {
    }

    public static ChatImManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatImManager.class) {
                if (instance == null) {
                    instance = new ChatImManager();
                }
            }
        }
        return instance;
    }

    public void register(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
        if (register && initCallBack != null) {
            initCallBack.onInitUnreadMessagenum(queryImUnread() + querySystemMessage());
        }
    }

    /** Unread system messages. */
    public int querySystemMessage() {
        return NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
    }

    private int queryImUnread() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    private void notifySessionUnread() {
        if (sessionCallBack != null) {
            sessionCallBack.onSessionUnReadMessage(queryImUnread());
        }
    }

    /** Shows the count on the badge, "99+" above 99, and hides the badge at 0. */
    public void setDefaultData(TextView badge, int count) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public void setOnInitUnreadMessagenumCallBack(OnInitUnreadMessagenumCallBack callBack) {
        this.initCallBack = callBack;
    }

    public void setOnSessionUnReadMessageCallBack(OnSessionUnReadMessageCallBack callBack) {
        this.sessionCallBack = callBack;
    }

    public interface OnInitUnreadMessagenumCallBack {
        void onInitUnreadMessagenum(int unreadNum);
    }

    public interface OnSessionUnReadMessageCallBack {
        void onSessionUnReadMessage(int unReadmessageCount);
    }
}
