/*
 * Holds the sign-in day, a flag that reads as signed only when it equals 1, and the per-day
 * entries.
 */
package com.dravedex.simplechat.ui.user.components.bean;

import java.util.List;

/**
 * 签到信息
 */
public class SignDataBean {

    public String sign_day;
    public int is_sign;
    public List<SignDayBean> list;

    public boolean isSigned() {
        return is_sign == 1;
    }

}
