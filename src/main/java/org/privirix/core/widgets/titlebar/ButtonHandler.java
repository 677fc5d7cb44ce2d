package org.privirix.core.widgets.titlebar;

import android.view.View;

/**
 * Left and right click callbacks do nothing by default, so subclasses override only the side they
 * need.
 */
public class ButtonHandler {

    /**
     * 左边按钮点击回调
     *
     * @param view  View
     */
    public void onLeftClick(View view) {
    }

    /**
     * 右边按钮点击回调
     *
     * @param view  View
     */
    public void onRightClick(View view) {
    }
}
