/*
 * A Serializable record of a third-party identity (type, openid, nickname, avatar) that can travel
 * as an Intent extra. The constructor is private, so outside code can only build one through the
 * two factories, and type is then fixed at 2 or 3. The other fields stay mutable.
 */
package com.dravedex.simplechat.ui.account.components.bean;

import java.io.Serializable;

public final class TrdPartyBundle implements Serializable{
    public final int type; // 2-微信，3-支付宝
    public String openid;
    public String nickname;
    public String avatar;

    private TrdPartyBundle(int type, String openid, String nickname, String avatar) {
        this.type = type;
        this.openid = openid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public static TrdPartyBundle createWeChatBundle(String openid, String nickname, String avatar) {
        return new TrdPartyBundle(2, openid, nickname, avatar);
    }

    public static TrdPartyBundle createAliPayBundle(String openid, String nickname, String avatar) {
        return new TrdPartyBundle(3, openid, nickname, avatar);
    }
}
