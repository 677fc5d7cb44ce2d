/*
 * Gold balance breakdown, each amount kept as a string: total, usable, income, expenditure, frozen
 * and withdrawal figures.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class MyGoldBean {

    public String gold;
    public String usable_gold;
    public String income_gold;
    public String expenditure_gold;
    public String frozen_gold;
    public String usable_withdrawal_gold;
    public String withdrawal_limit_gold;
}
