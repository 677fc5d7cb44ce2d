/*
 * Four constants with no fields or methods; callers decide their effect.
 */
package com.dravedex.simplechat.widgets.immersionbar;

/**
 * 隐藏状态栏，导航栏或两者都隐藏
 *
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR,
}
