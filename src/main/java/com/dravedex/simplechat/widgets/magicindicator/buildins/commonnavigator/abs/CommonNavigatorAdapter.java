/*
 * Defines the tabs of a navigator: subclasses give the tab count, a title view per index, one
 * indicator and an optional width weight, which defaults to 1.
 */
package com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the titles and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * Only one observer is kept. A later setObserver replaces it, and with none set
     * notifyDataSetChanged does nothing.
     */
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
