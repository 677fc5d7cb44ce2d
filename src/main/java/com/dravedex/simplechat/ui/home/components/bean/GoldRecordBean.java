/*
 * One gold ledger record; amounts stay strings, and type comes with its display text type_text.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class GoldRecordBean {

    public String create_time;
    public int type;
    public String type_text;
    public String pm;
    public String gold;
    public String after_operation;
    public String icon_url;
}
