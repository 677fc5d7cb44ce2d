/*
 * One comment with its author's name and avatar, like count and flag, gold value, and a list of
 * replies.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

import java.io.Serializable;
import java.util.List;

public class MeansCommentBean implements Serializable {
    public String comment_id;
    public String content;
    public String comment;
    public String count;
    public String create_time;
    public String uid;
    public int give;
    public double gold;
    // 用户名
    public String nickname;
    // 头像地址
    public String avatar;
    // 是否点赞
    public int is_give;

    public List<MeansReplyBean> list;

    /**
     * Copies another comment's fields into this object without changing its identity. gold is not
     * copied. The reply list is shared by reference, and a null bean throws NullPointerException.
     */
    public void setData(MeansCommentBean bean) {
        this.comment_id = bean.comment_id;
        this.content = bean.content;
        this.comment = bean.comment;
        this.count = bean.count;
        this.create_time = bean.create_time;
        this.uid = bean.uid;
        this.give = bean.give;
        this.nickname = bean.nickname;
        this.avatar = bean.avatar;
        this.is_give = bean.is_give;
        this.list = bean.list;
    }
}
