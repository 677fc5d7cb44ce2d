/*
 * Single-method callback that passes the keyboard's popup state and its height.
 */
package com.dravedex.simplechat.widgets.immersionbar;

/**
 * 监听键盘显示与隐藏的监听器
 *
 */

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
