package com.dravedex.simplechat.ui.user.person.bean;

/**
 * Alipay account the server resolved from an auth code.
 */
public class AlipayLoginBean {

    private String openid;
    private String nickname;
    private String avatar;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
