/*
 * A named spec attribute with its list of GoodsSpecSubItem values.
 */
package com.dravedex.simplechat.ui.home.components.bean.goods;

import java.util.List;

public class GoodsSpecItem {
    public String attr_name;
    public List<GoodsSpecSubItem> attr_values;
}
