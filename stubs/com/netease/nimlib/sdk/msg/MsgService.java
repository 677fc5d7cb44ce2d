// Stand-in for the NetEase IM SDK: sending, keeping and querying the logged-in account's messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;
import java.util.Map;

public interface MsgService {
    /** No conversation is open: every message counts as unread. */
    String MSG_CHATTING_ACCOUNT_NONE = "";
    /** Every conversation counts as open. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    /** Keeps the message, marks it sent and hands a copy to the other account (delivered when it logs in). */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Keeps the message for this account only; with notify, the receive observers get it. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /** Up to limit kept messages of the anchor's conversation, older or newer than the anchor. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** The IM's history of the anchor's conversation, older than the anchor, newest first. */
    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    InvocationFuture<Void> cancelUploadAttachment(IMMessage message);

    void deleteChattingHistory(IMMessage message);

    /** Deletes the message for this account, also from the IM's history; answers the time. */
    InvocationFuture<Long> deleteMsgSelf(IMMessage message, String ext);

    /** Takes the sent message back from both sides (within two minutes of sending). */
    InvocationFuture<Void> revokeMessageEx(IMMessage message, String postscript, Map<String, Object> pushPayload);

    void updateIMMessageStatus(IMMessage message);

    /** Marks the conversation as open: its messages are read and its unread count resets. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /** Tells the other account that this one has read the conversation up to the message. */
    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    int getTotalUnreadCount();

    int getUnreadCount(String sessionId, SessionTypeEnum sessionType);
}
