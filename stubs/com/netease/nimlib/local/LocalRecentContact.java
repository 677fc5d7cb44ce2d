// Stand-in for the NetEase IM SDK: a conversation as the in-process IM sees it at one moment.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class LocalRecentContact implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final int unreadCount;
    private final IMMessage newest;

    LocalRecentContact(String contactId, SessionTypeEnum sessionType, int unreadCount, IMMessage newest) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.unreadCount = unreadCount;
        this.newest = newest;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return newest == null ? null : newest.getContent();
    }

    @Override
    public long getTime() {
        return newest == null ? 0 : newest.getTime();
    }
}
