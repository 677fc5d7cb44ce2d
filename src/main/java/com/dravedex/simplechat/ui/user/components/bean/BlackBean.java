/*
 * Holds one blocked user's id, avatar, nickname and signature, read through getters only.
 */
package com.dravedex.simplechat.ui.user.components.bean;

/**
 * A blocked user as getBlackList lists it.
 */
public class BlackBean {
    /**
     * uid is the int id of the blocked user; the other fields are display text.
     */
    private int uid;
    private String avatar;
    private String nickname;
    private String personal_sign;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }
}
