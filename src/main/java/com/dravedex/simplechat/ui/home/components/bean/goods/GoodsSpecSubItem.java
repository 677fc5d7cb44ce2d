/*
 * One value of a GoodsSpecItem, with is_input kept as text.
 */
package com.dravedex.simplechat.ui.home.components.bean.goods;

public class GoodsSpecSubItem {
    public String value;
    public String is_input;
}
