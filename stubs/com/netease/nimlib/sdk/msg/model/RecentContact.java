// Stand-in for the NetEase IM SDK: a conversation of the logged-in account, with its newest message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    int getUnreadCount();

    /** The newest message's text (or null). */
    String getContent();

    long getTime();
}
