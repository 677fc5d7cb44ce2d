/*
 * Holds the parsed getFriendList reply: one list of friends and one of recommended users. Each
 * list's entries are read only through getters. The field names keep the reply's underscore
 * spelling, while the list getters use camel case.
 */
package com.dravedex.simplechat.ui.chat.friend.bean;

import java.util.List;

/**
 * Reply of getFriendList: the user's friends and the recommended users.
 */
public class FriendListBean {
    /**
     * Stays null, not empty, if the reply never filled it; getFriendsList hands back this same
     * reference.
     */
    private List<FriendsListBean> friends_list;
    /**
     * Like friends_list, may be null; getRecommendList returns it as is.
     */
    private List<RecommendListBean> recommend_list;

    public List<FriendsListBean> getFriendsList() {
        return friends_list;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommend_list;
    }

    /**
     * One friend: id, display data and the personal signature.
     */
    public static class FriendsListBean {
        private int uid;
        private String nickname;
        private String avatar;
        private String set_img;
        private String personal_sign;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSet_img() {
            return set_img;
        }

        public String getPersonal_sign() {
            return personal_sign;
        }
    }

    /**
     * Same data as FriendsListBean except that it has no personal_sign.
     */
    public static class RecommendListBean {
        private int uid;
        private String nickname;
        private String avatar;
        private String set_img;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSet_img() {
            return set_img;
        }
    }
}
