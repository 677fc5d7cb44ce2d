package com.dravedex.simplechat.ui.user.person.bean;

/**
 * One post of a user's home page grid: content holds its comma-separated image urls.
 */
public class PostBean {
    private String mid;
    private String give;
    private String content;

    public String getMid() {
        return mid;
    }

    public String getGive() {
        return give;
    }

    public String getContent() {
        return content;
    }
}
