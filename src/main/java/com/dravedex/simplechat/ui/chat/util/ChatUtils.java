/*
 * Keeps one shared chat state (the current peer session id, its session type and the ChatActivity
 * showing it) and connects NIM message events to that activity's message list and adapter.
 * initChat must run before registerObservers(true), because the observers read sessionId and call
 * into chatActivity. Incoming messages for the current point-to-point session are appended, sorted
 * by time and may scroll the list to the bottom, and then a read receipt is sent for the newest
 * incoming message. Status changes, revocations, self-deletions and receipts update the list in
 * place and tell the adapter which outgoing message is the latest one the peer has read.
 */
package com.dravedex.simplechat.ui.chat.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.ChatActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.NimLog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatUtils {
    public static final int REQUEST_CODE_FORWARD_PERSON = 1;

    /**
     * Starts as "" rather than null so that sessionId.equals(...) in the revoke and command
     * observers can run before initChat without throwing.
     */
    private String sessionId = "";
    private SessionTypeEnum sessionType;
    private ChatActivity chatActivity;

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile ChatUtils mSingleInstance;

    /**
     * The context argument is not stored, so the instance holds no Context.
     */
    private ChatUtils(Context context){

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The context only
     * matters on the first call.
     */
    public static ChatUtils getInstance(Context context){
        if(mSingleInstance==null){
            synchronized (ChatUtils.class){
                if(mSingleInstance==null){
                    mSingleInstance = new ChatUtils(context);
                }
            }
        }
        return mSingleInstance;
    }

    /**
     * Rebinds the shared instance to a new session, and the observers then act on this session and
     * activity in place of any earlier one.
     */
    public void initChat(String sessionId,SessionTypeEnum sessionType,ChatActivity chatActivity){
        setSessionId(sessionId);
        setSessionType(sessionType);
        setChatActivity(chatActivity);
    }

    //Set root window
    public void setChatActivity(ChatActivity chatActivity){
        this.chatActivity = chatActivity;
    }

    private void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    private void setSessionType(SessionTypeEnum sessionType){
        this.sessionType = sessionType;
    }



    ///////////////////////消息体逻辑///////////////////////////
    private static Comparator<IMMessage> comp = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage o1, IMMessage o2) {
            // Returns the sign of the long difference instead of casting it to int, which could
            // overflow for distant timestamps; for example, times 5000 and 2000 give a difference
            // of 3000 and a result of 1.
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time < 0 ? -1 : 1);
        }
    };

    /**
     * Linear scan that returns the index of the first message with a matching uuid, or -1 if there
     * is none; TextUtils.equals treats two null uuids as equal.
     */
    public static int getItemIndex(String uuid,List<IMMessage> items){
        for (int i = 0; i < items.size(); i++) {
            IMMessage item = items.get(i);
            if (TextUtils.equals(item.getUuid(),uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * True only for a non-null, point-to-point, outgoing message that is neither a tip nor a
     * notification and that the peer has read.
     */
    public static boolean receiveReceiptCheck(IMMessage item){
        if (item != null && item.getSessionType() == SessionTypeEnum.P2P) {
            if (item.getDirect() == MsgDirectionEnum.Out
                    && item.getMsgType() != MsgTypeEnum.tip
                    && item.getMsgType() != MsgTypeEnum.notification) {
                return item.isRemoteRead();
            }
        }
        return false;
    }

    //创建文本消息体
    public static IMMessage createTextMessage(String text, String mSessionId) {
        // Always builds a point-to-point message from the given id and does not use the instance's
        // sessionId or sessionType.
        return MessageBuilder.createTextMessage(mSessionId, SessionTypeEnum.P2P, text);
    }

    /**
     * The same observer instances are passed each time, so a later call with false unregisters
     * exactly what a call with true registered. The receipt observer depends on
     * shouldHandleReceipt, which is read again on each call.
     */
    public void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeCustomNotification(commandObserver, register);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeRevokeMessage(revokeMessageObserver, register);
        service.observeDeleteMsgSelf(deleteMsgSelfObserver, register);

        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * 自己删除消息监听
     */
    private Observer<IMMessage> deleteMsgSelfObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            deleteItem(message, true);
        }
    };

    /**
     * Deletes the message from local history, then builds a copy of the activity's list without
     * it, only to pick the read marker. The activity's own list is not edited here, and removing
     * the row is left to the adapter's deleteItem.
     */
    private void deleteItem(IMMessage message, boolean isSelf) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message); // 删除DB
        List<IMMessage> items = new ArrayList<>();
        for (IMMessage item : chatActivity.getItems()) {
            if (item.getUuid().equals(message.getUuid())) {
                continue;
            }
            items.add(item);
        }
        // Runs on the filtered copy so that the deleted message cannot be chosen as the latest
        // read outgoing message.
        updateReceipt(items);
        chatActivity.getAdapter().deleteItem(message, isSelf); // 更新ListItem
    }

    public void receiveReceipt() {
        updateReceipt(chatActivity.getItems());
        refreshMessageList();
    }

    public void refreshMessageList() {
        // Posting defers the adapter refresh to a later pass of the calling thread's looper
        // instead of running it inside the current callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                chatActivity.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks from the end of the list and stops at the first read outgoing message; for example,
     * [read out A, read out B, incoming C] sets B's uuid. If no item qualifies, the adapter's uuid
     * is left as it was.
     */
    private void updateReceipt(List<IMMessage> items) {
        for (int i = items.size()-1; i >=0 ; i--) {
            Log.e("vst==", receiveReceiptCheck(items.get(i))+"");

            if (receiveReceiptCheck(items.get(i))) {
                chatActivity.getAdapter().setUuid(items.get(i).getUuid());
                break;
            }
        }
    }
    private Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification revokeMsgNotification) {
            // Ignores notifications that lack a message.
            if (revokeMsgNotification == null || revokeMsgNotification.getMessage() == null) {
                return;
            }
            IMMessage message = revokeMsgNotification.getMessage();
            if (!sessionId.equals(message.getSessionId())) {
                return;
            }
            // isSelf = false lets the adapter tell a revocation apart from a deletion made by this
            // user.
            deleteItem(message, false);
        }
    };

    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    onMessageIncoming(messages);
                }
            };

    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // The receipts in the list are not inspected; the read marker is recomputed from the
            // whole message list instead.
            receiveReceipt();
        }
    };

    /**
     * A null or empty batch is ignored. The receipt is sent after the messages are added so that
     * getLastReceivedMessage can find them.
     */
    private void onMessageIncoming(List<IMMessage> messages) {
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        onIncomingMessage(messages);

        sendReceipt();
    }

    // 收到消息，加入到ListView中
    public void onIncomingMessage(List<IMMessage> messages) {
        // Measured before any items are added, so it records whether the user was already at the
        // bottom.
        boolean needScrollToBottom = isLastMessageVisible();

        boolean needRefresh = false;
        List<IMMessage> addedListItems = new ArrayList<>(messages.size());
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                chatActivity.getItems().add(message);
                addedListItems.add(message);
                needRefresh = true;
            }
        }
        if (needRefresh) {
            // Collections.sort is stable, so messages with equal timestamps keep the order in
            // which they were added.
            sortMessages(chatActivity.getItems());
            chatActivity.getAdapter().notifyDataSetChanged();
        }

        // update show time
        chatActivity.getAdapter().updateShowTimeItem(addedListItems, false, true);

        // Requires a non-empty list, because the last element is read unconditionally. Only the
        // batch's last message decides scrolling, so no scroll happens if it belongs to another
        // session, even when earlier ones matched.
        IMMessage lastMsg = messages.get(messages.size() - 1);
        if (isMyMessage(lastMsg)) {


            if (needScrollToBottom) {
                scrollToBottom();
            } else if (lastMsg.getSessionType() != SessionTypeEnum.ChatRoom) {
                Log.e("hhhh==" , "onIncomingMessage");
            }
        }
    }

    private void scrollToBottom() {
        chatActivity.getRv().scrollToPosition(chatActivity.getAdapter().getBottomDataPosition());
    }

    /**
     * The RecyclerView must use a LinearLayoutManager or a subclass for this cast. When no item is
     * fully visible, the position is -1 and the result is false unless the bottom position is also
     * negative.
     */
    private boolean isLastMessageVisible() {
        return ((LinearLayoutManager)chatActivity.getRv().getLayoutManager()).findLastCompletelyVisibleItemPosition()
                >= chatActivity.getAdapter().getBottomDataPosition();
    }
    //消息状态发生变化
    private void onMessageStatusChange(IMMessage message) {
        // The stored item gets the new status, the attachment status and, for audio or avchat, the
        // attachment. The slot is then replaced by the incoming message object, and only that one
        // row is refreshed.
        int index = getItemIndex(message.getUuid(),chatActivity.getItems());
        if (index >= 0 && index < chatActivity.getItems().size()) {
            IMMessage item = chatActivity.getItems().get(index);
            item.setStatus(message.getStatus());
            item.setAttachStatus(message.getAttachStatus());
            if (item.getMsgType() == MsgTypeEnum.audio || item.getMsgType() == MsgTypeEnum.avchat) {
                item.setAttachment(message.getAttachment());
            }
            chatActivity.getItems().set(index, message);
            List<IMMessage> items = new ArrayList<>(1);
            items.add(message);
            chatActivity.getAdapter().updateShowTimeItem(items, false, true);

            refreshViewHolderByIndex(index);
        }
    }

    private Observer<IMMessage> messageStatusObserver =new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status changes for other sessions are ignored.
            if (isMyMessage(message)) {
                NimLog.i("ChatUtils", String.format("content: %s, callbackExt: %s", message.getContent(), message.getCallbackExtension()));
                onMessageStatusChange(message);
            }
        }
    };

    private void refreshViewHolderByIndex(final int index) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }

                chatActivity.getAdapter().notifyDataItemChanged(index);
            }
        });
    }

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            if (sessionId.equals(message.getSessionId()) && message.getSessionType() != SessionTypeEnum.P2P) {
            }
        }
    };

    /**
     * False for any session type other than point-to-point, for a null session id, or for a
     * different peer.
     */
    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId() != null
                && message.getSessionId().equals(this.sessionId);
    }

    /**
     * Does nothing when receipts are disabled in the UI kit options or the current session is not
     * point-to-point. If no incoming message qualifies, no receipt is sent.
     */
    public void sendReceipt() {
        if (!NimUIKitImpl.getOptions().shouldHandleReceipt) {
            return;
        }

        if (sessionId!= null && sessionType == SessionTypeEnum.P2P) {
            IMMessage lastMessage = getLastReceivedMessage();
            if (!sendReceiptCheck(lastMessage)) {
                return;
            }
            NIMClient.getService(MsgService.class).sendMessageReceipt(sessionId, lastMessage);
        }
    }

    /**
     * Scans from the newest end and returns the first incoming message that is not a tip or a
     * notification, or null if there is none.
     */
    private IMMessage getLastReceivedMessage() {
        for (int i = chatActivity.getItems().size() - 1; i >= 0; i--) {
            if (sendReceiptCheck(chatActivity.getItems().get(i))) {
                return chatActivity.getItems().get(i);
            }
        }
        return null;
    }

    private boolean sendReceiptCheck(IMMessage msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getDirect() != MsgDirectionEnum.In || msg.getMsgType() == MsgTypeEnum.tip
                || msg.getMsgType() == MsgTypeEnum.notification) {
            return false;
        }

        return true;
    }

    /**
     * An empty list returns before sorting.
     */
    private void sortMessages(List<IMMessage> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * Acts only when code equals 7101 and ignores any other code.
     */
    public void sendFailWithBlackList(int code, IMMessage message) {
        if (code == 7101) { // 被对方拉入黑名单，发送的消息前面加上tip

            // The failed message is marked success and that status is persisted before the list is
            // refreshed.
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            refreshMessageList();

            // add blackList tip
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent(chatActivity.getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            // The tip is stored without raising the session's unread count.
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }
}
