package com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title inside a CommonNavigator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
