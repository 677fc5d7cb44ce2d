package com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

/**
 * The mark drawn under or around the selected tab of a CommonNavigator.
 */
public interface IPagerIndicator {

    /**
     * @param from  bounds of the title at the current page
     * @param to    bounds of the title of the next page (same as from on the last page)
     * @param ratio how far the pager has moved from one to the other, 0..1
     */
    void onPositionChanged(RectF from, RectF to, float ratio);
}
