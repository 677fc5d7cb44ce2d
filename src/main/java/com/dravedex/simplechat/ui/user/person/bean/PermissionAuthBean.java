/*
 * Holds a visibility setting parsed from data: an integer type, a question and its expected answer
 * for the question case, and a list of friends whose is_select flag is the only value the client
 * changes after parsing.
 */
package com.dravedex.simplechat.ui.user.person.bean;

import java.util.List;

/**
 * Who may see the album or the videos: type 1 private, 2 public, 3 friends, 4 a question, 5 some friends.
 */
public class PermissionAuthBean {
    private int type;
    private String problem;
    private String answer;
    private List<FriendsListBean> friendsList;

    public int getType() {
        return type;
    }

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }

    public List<FriendsListBean> getFriendsList() {
        return friendsList;
    }

    public static class FriendsListBean {
        private int uid;
        private String nickname;
        /**
         * is_select is an int flag, not a boolean, and setIs_select is the one setter in this
         * file, so picking friends changes only this field of each parsed entry.
         */
        private int is_select;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
