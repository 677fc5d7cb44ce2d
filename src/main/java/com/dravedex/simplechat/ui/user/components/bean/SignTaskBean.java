package com.dravedex.simplechat.ui.user.components.bean;

import android.content.Context;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.forum.ForumPostActivity;

/**
 * Describes one sign-in task by its type code, and maps that code to an icon and to a screen to
 * open.
 */
public class SignTaskBean {
    public static final int TYPE_FORUM_POST = 1;//发帖
    public static final int TYPE_COMMENT = 2;//评论
    public static final int TYPE_SUBSCRIBE_FRIEND = 3;//关注好友
    public static final int TYPE_SHARE_FRIEND = 4;//分享好友
    public static final int TYPE_WATCH_VIDEO = 5;//观看短视频

    public int type;
    public String type_text;
    public String info;

    public int getIcon() {
        // Type codes start at 1, so type 1 gives the forum post icon and type 5 the video icon;
        // any type outside 1 to 5 throws ArrayIndexOutOfBoundsException.
        return icons[type - 1];
    }

    /**
     * The order must match the TYPE_ constants, because getIcon indexes this array by type minus
     * one.
     */
    private static final int[] icons = {R.mipmap.ic_sign_task_forum_post, R.mipmap.ic_sign_task_comment,
            R.mipmap.ic_sign_task_subscribe, R.mipmap.ic_sign_task_share, R.mipmap.ic_sign_task_video};

    /**
     * 跳转到指定页面
     */
    public void handlePageJump(Context context) {
        // A type outside 1 to 5 matches no case and opens nothing.
        switch (type) {
            case TYPE_FORUM_POST:
                //发帖
                ForumPostActivity.start(context);
                break;
            case TYPE_COMMENT:
            case TYPE_SUBSCRIBE_FRIEND:
            case TYPE_SHARE_FRIEND:
            case TYPE_WATCH_VIDEO:
                //这里限定跳转到首页
                MainActivity.start(context);
                break;
        }
    }
}
