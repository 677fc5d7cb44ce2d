/*
 * Holds another user's profile as the server sends it: relation flags, an auth sub-object, display
 * text, interest tags and counters. Most fields are read-only. is_follow and is_block also have
 * setters, so a screen can change those two flags in place after acting on them without loading
 * the profile again.
 */
package com.dravedex.simplechat.ui.user.person.bean;

import java.util.List;

/**
 * Another user's home page as getPersonalUserInf answers.
 */
public class HomePagerUserInfo {
    /**
     * The relation flags are ints, not booleans, so callers compare them with numbers.
     */
    private int is_friend;
    private int is_follow;
    private int is_block;
    /**
     * The auth state sits one level down in PersonalAuthBean rather than as a flat field.
     */
    private PersonalAuthBean personal_auth;
    private String avatar;
    private String set_img;
    private String nickname;
    private String personal_sign;
    private String sex_text;
    private String age;
    private String phone;
    private String province;
    private String city;
    private String area;
    private List<InterstListBean> interst_list;
    /**
     * Counts such as give, follow, push_num and like_num are kept as text, so they are shown
     * without parsing.
     */
    private String give;
    private String follow;
    private String push_num;
    private String like_num;
    /**
     * personal_photo and personal_video are single strings, not lists.
     */
    private String personal_photo;
    private String personal_video;

    public int getIs_friend() {
        return is_friend;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public PersonalAuthBean getPersonal_auth() {
        return personal_auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSet_img() {
        return set_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public String getSex_text() {
        return sex_text;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public List<InterstListBean> getInterst_list() {
        return interst_list;
    }

    public String getGive() {
        return give;
    }

    public String getFollow() {
        return follow;
    }

    public String getPush_num() {
        return push_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getPersonal_photo() {
        return personal_photo;
    }

    public String getPersonal_video() {
        return personal_video;
    }

    /**
     * Wraps the single is_auth int that the server nests under personal_auth.
     */
    public static class PersonalAuthBean {
        private int is_auth;

        public int getIs_auth() {
            return is_auth;
        }
    }

    /**
     * One interest tag, with its title and background colour as strings; the colour is not parsed
     * here.
     */
    public static class InterstListBean {
        private String title;
        private String bg_color;

        public String getTitle() {
            return title;
        }

        public String getBg_color() {
            return bg_color;
        }
    }
}
