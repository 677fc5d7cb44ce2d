/*
 * Holds a title with background and icon resource ids, each in a normal and a selected version.
 */
package com.dravedex.simplechat.ui.account.components.bean;

public class Gender {
    public Gender(int bgRes, int selectedBgRes,
                  int icon, int selectedIcon,
                  String title) {
        this.bgRes = bgRes;
        this.selectedBgRes = selectedBgRes;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.title = title;
    }

    public int bgRes;
    public int selectedBgRes;

    public int icon;
    public int selectedIcon;

    public String title;
}
