/*
 * Holds one search result as plain fields behind getters. Only is_friend has a setter, so a row's
 * relation can be changed in place, for example to 2, without repeating the search.
 */
package com.dravedex.simplechat.ui.chat.friend.bean;

/**
 * One user found by searchFriendList. is_friend: 0 not a friend, 1 friend, 2 request sent.
 */
public class SearchFriendBean {
    private int uid;
    private String nickname;
    private String avatar;
    private String personal_sign;
    private int is_friend;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public int getIs_friend() {
        return is_friend;
    }

    /**
     * The value is stored unchecked; getIs_friend returns it as given, even outside 0 to 2.
     */
    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }
}
