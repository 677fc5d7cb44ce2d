/*
 * Holds a menu row's text and optional drawable. icon keeps the NO_ICON sentinel unless the
 * two-argument constructor sets it, and hasIcon tests for that sentinel.
 */
package org.privirix.core.widgets.bottomdialog;

import androidx.annotation.DrawableRes;

public class MenuBean {

    /** 没有图标 */
    public static int NO_ICON = -110;

    /** 图标 */
    public @DrawableRes int icon = NO_ICON;
    public String text;

    public MenuBean(@DrawableRes int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public MenuBean(String text) {
        this.text = text;
    }

    public boolean hasIcon() {
        return this.icon != NO_ICON;
    }

}
