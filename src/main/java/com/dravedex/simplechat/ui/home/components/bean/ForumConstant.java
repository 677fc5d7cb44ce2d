/*
 * Integer codes shared by feed code: content_type values for image, video and text, and type
 * values for forum-only and article entries.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class ForumConstant {

    /**
     * 内容类型@图片
     */
    public static final int CONTENT_TYPE_IMAGE = 1;

    /**
     * 内容类型@视频
     */
    public static final int CONTENT_TYPE_VIDEO = 2;

    /**
     * 内容类型@文章（文本）
     */
    public static final int CONTENT_TYPE_TEXT = 3;

    /**
     * 仅论坛
     */
    public static final int TYPE_FORUM = 1;

    /**
     * 含文章
     */
    public static final int TYPE_ARTICLE = 2;
}
