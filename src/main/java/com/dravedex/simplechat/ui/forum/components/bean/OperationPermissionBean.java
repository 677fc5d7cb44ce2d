/*
 * One condition for an operation: a title, info, whether it is met, and a type from 1 to 5. The
 * type selects a background color and an icon.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

import com.dravedex.simplechat.R;

public class OperationPermissionBean {

    public static final int TYPE_REAL_NAME = 1;
    public static final int TYPE_FANS_COUNT = 2;
    public static final int TYPE_FORUM_POST_COUNT = 3;
    public static final int TYPE_RESEND_COUNT = 4;
    public static final int TYPE_COMMENT_COUNT = 5;

    /**
     * Indexed by type, with slot 0 unused so the TYPE_ constants index directly. A type outside 0
     * to 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] colors = new int[]{
            0, 0xFF29ACFA, 0xFFFFAB24, 0xFFFF6284, 0xFF82C23E, 0xFFAD76FF
    };

    private static final int[] icons = new int[]{
            0, R.mipmap.ic_condition_real_name, R.mipmap.ic_condition_fans,
            R.mipmap.ic_condition_post, R.mipmap.ic_condition_forward, R.mipmap.ic_condition_comment
    };

    public String title;
    public String info;
    public int auth;
    public int type;

    public boolean isCompleted() {
        // Only auth equal to 1 counts as met; 0 or any other value does not.
        return auth == 1;
    }

    public int getBgColor() {
        return colors[type];
    }

    public int getIconRes() {
        return icons[type];
    }

}
