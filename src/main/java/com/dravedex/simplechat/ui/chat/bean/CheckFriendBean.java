package com.dravedex.simplechat.ui.chat.bean;

/**
 * Holds one integer friendship flag, is_friend, read and written through plain accessors.
 */
public class CheckFriendBean {
    private int is_friend;

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
