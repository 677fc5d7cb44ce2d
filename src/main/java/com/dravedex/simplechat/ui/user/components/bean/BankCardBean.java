package com.dravedex.simplechat.ui.user.components.bean;

public class BankCardBean {
    /**
     * bank_id        银行卡ID
     * bank_card      银行卡号
     * bank_name      银行卡名称
     * bank_logo      银行卡logo
     * card_type      银行卡类型
     * card_type_text 银行卡类型文本
     */

    public String bank_id;
    public String bank_card;
    public String bank_name;
    public String bank_logo;
    /**
     * card_type is a numeric code, and card_type_text is the matching display text.
     */
    public int card_type;
    public String card_type_text;
}
