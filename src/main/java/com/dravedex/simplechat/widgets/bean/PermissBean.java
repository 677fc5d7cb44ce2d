/*
 * Describes one choice in a visibility list: a display name, a selectable flag, a friends list and
 * an integer type. select is the only field with a setter, so the name, list and type stay as
 * constructed.
 */
package com.dravedex.simplechat.widgets.bean;

import com.dravedex.simplechat.ui.user.person.bean.PermissionAuthBean;

import java.util.List;

/**
 * One visibility choice of the permission screen.
 */
public class PermissBean {
    private String name;
    private boolean select;
    private List<PermissionAuthBean.FriendsListBean> friendsListBeans;
    private int type;

    public PermissBean(String name, boolean select, List<PermissionAuthBean.FriendsListBean> friendsListBeans, int type) {
        this.name = name;
        this.select = select;
        // The list reference is stored as passed, so is_select changes made through it are seen by
        // any other holder of the same list.
        this.friendsListBeans = friendsListBeans;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<PermissionAuthBean.FriendsListBean> getFriendsListBeans() {
        return friendsListBeans;
    }

    public int getType() {
        return type;
    }
}
