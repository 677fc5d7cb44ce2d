package com.dravedex.simplechat.ui.chat.bean;

/**
 * Carries a single message id string, set and read through plain accessors.
 */
public class DeleteFriendEvent {
    private String MessageId;

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }
}
