package com.dravedex.simplechat.ui.user.person.bean;

/**
 * A follower as getFansList lists it; is_follow 1 when I follow them back.
 */
public class FansBean {
    private int uid;
    private String avatar;
    private String nickname;
    private int is_follow;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
