/*
 * Holds a user's profile fields, their bank cards and their third-party binding flags.
 */
package com.dravedex.simplechat.ui.user.components.bean;

import java.util.List;

public class PersonInfoBean {

    public int sex;
    public String sex_text;
    public String province;
    public String city;
    public String nickname;
    public String birthday;
    public String interest_text;
    public int is_weixin_bind;
    public int is_alipay_bind;
    public String education;
    public String education_text;
    public String avatar;
    public String set_img;
    public List<String> interest;
    public String personal_photo;
    public String personal_sign;
    public String personal_video;
    public String real_name;
    public String phone;

    public List<BankCardBean> bank_list;

    /**
     * Only the value 1 counts as bound, so 0 or any other value reads as unbound; isAliPayBind
     * applies the same rule.
     */
    public boolean isWeChatBind() {
        return is_weixin_bind == 1;
    }

    public boolean isAliPayBind() {
        return is_alipay_bind == 1;
    }

}
