package com.dravedex.simplechat.ui.chat.bean;

/**
 * Event payload carrying a friend's new remark (display name).
 */
public class FriendRemarksEvent {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
