/*
 * Describes one sign-in day and its gold rewards. Each check tests one sign code, so a code other
 * than 0, 1 or 2 passes none of them.
 */
package com.dravedex.simplechat.ui.user.components.bean;

public class SignDayBean {

    public String day;
    public String gold;
    public String extra_gold;

    //1:已签到 0:可签到 2:未到签到时间
    public int sign;

    public boolean isSigned() {
        return sign == 1;
    }

    public boolean isSingable() {
        return sign == 0;
    }

    public boolean isUnreachable() {
        return sign == 2;
    }
}
