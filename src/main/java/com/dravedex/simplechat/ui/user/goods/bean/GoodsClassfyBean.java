/*
 * Describes a two-level category tree in which each top category carries an id, a name and its
 * children.
 */
package com.dravedex.simplechat.ui.user.goods.bean;

import java.util.List;

/**
 * A goods category with its sub-categories, as getClassfyList returns it.
 */
public class GoodsClassfyBean {
    private int id;
    private String cate_name;
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Sub-categories have the same id and name fields but no children, so the tree stops at two
     * levels.
     */
    public static class ChildrenBean {
        private int id;
        private String cate_name;

        public int getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
