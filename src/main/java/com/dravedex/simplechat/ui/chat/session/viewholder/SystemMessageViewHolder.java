/*
 * Binds one SystemMessage to a row. inflate() finds the views once and wires agree, reject and
 * long press to the listener. refresh() fills sender, text and time and then calls
 * refreshDirectly(), which chooses between the buttons and the result text. The click handlers
 * read the message and listener fields when the click happens, so they always act on the message
 * last bound.
 */
package com.dravedex.simplechat.ui.chat.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravedex.simplechat.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One system message: who sent it, what it says, and either the agree/reject buttons (a request
 * not yet answered) or how it was answered.
 */
public class SystemMessageViewHolder extends TViewHolder {
    private TextView fromAccountText;
    private TextView contentText;
    private TextView timeText;
    private View operatorLayout;
    private View agreeButton;
    private View rejectButton;
    private TextView operatorResultText;
    /**
     * The message last bound by refresh or refreshDirectly; click handlers pass this one, never a
     * captured copy.
     */
    private SystemMessage message;
    /**
     * May be null until the adapter sets it; each handler checks for null and then does nothing.
     */
    private SystemMessageListener listener;

    public interface SystemMessageListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onLongPressed(SystemMessage message);
    }

    public void setListener(SystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getResId() {
        return R.layout.item_system_message;
    }

    @Override
    protected void inflate() {
        fromAccountText = findView(R.id.from_account_text);
        contentText = findView(R.id.content_text);
        timeText = findView(R.id.notification_time);
        operatorLayout = findView(R.id.operator_layout);
        agreeButton = findView(R.id.agree);
        rejectButton = findView(R.id.reject);
        operatorResultText = findView(R.id.operator_result);
        // Listeners are attached once here but act on whatever message is bound at click time,
        // which matters when rows are reused.
        agreeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree(message);
            }
        });
        rejectButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReject(message);
            }
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLongPressed(message);
            }
            // Returning true consumes the long press even when no listener is set, so no normal
            // click follows it.
            return true;
        });
    }

    @Override
    protected void refresh(Object item) {
        message = (SystemMessage) item;
        fromAccountText.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        contentText.setText(describe(message));
        // Shows month-day and 24-hour time only, with no year; getTime() is taken as milliseconds
        // by Date.
        timeText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime())));
        refreshDirectly(message);
    }

    /** Shows the message's current status without rebinding the row. */
    public void refreshDirectly(SystemMessage message) {
        this.message = message;
        // Buttons appear only while status is init and the message counts as a request. Example:
        // an AddFriend "direct add" in init status shows no buttons and an empty result text,
        // because result() returns "" for init.
        boolean waiting = message.getStatus() == SystemMessageStatus.init && isVerifyRequest(message);
        operatorLayout.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // The button layout and the result text are never visible together.
        operatorResultText.setVisibility(waiting ? View.GONE : View.VISIBLE);
        operatorResultText.setText(result(message.getStatus()));
    }

    private static boolean isVerifyRequest(SystemMessage message) {
        // Any type other than AddFriend counts as a request, so every such message in init status
        // gets agree and reject.
        if (message.getType() != SystemMessageType.AddFriend) {
            return true;
        }
        AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
        // A missing attachment means not a request, so no buttons.
        return notify != null && notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST;
    }

    private static String describe(SystemMessage message) {
        // Stays "" for event kinds the switch doesn't list, and for AddFriend messages without an
        // attachment.
        String text = "";
        if (message.getType() == SystemMessageType.AddFriend && message.getAttachObject() != null) {
            switch (((AddFriendNotify) message.getAttachObject()).getEvent()) {
                case RECV_ADD_FRIEND_DIRECT:
                    text = "已添加你为好友";
                    break;
                case RECV_ADD_FRIEND_VERIFY_REQUEST:
                    text = "请求添加你为好友";
                    break;
                case RECV_AGREE_ADD_FRIEND:
                    text = "通过了你的好友请求";
                    break;
                case RECV_REJECT_ADD_FRIEND:
                    text = "拒绝了你的好友请求";
                    break;
            }
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            // Joins the event text and the content with a full-width colon. Example: a verify
            // request whose content is "hi" gives "请求添加你为好友：hi". With no event text the content
            // stands alone; with no content the event text stands alone.
            text = TextUtils.isEmpty(text) ? message.getContent() : text + "：" + message.getContent();
        }
        return text;
    }

    private static String result(SystemMessageStatus status) {
        switch (status) {
            case passed:
                return "已同意";
            case declined:
                return "已拒绝";
            case ignored:
                return "已忽略";
            case expired:
                return "已过期";
            // Covers init and any other status, leaving the result text blank.
            default:
                return "";
        }
    }
}
