/*
 * List row for a feedback entry; isReplied treats only is_reply 1 as replied.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class FeedbackItemBean {

    public String id;
    public String content;
    public String add_time;
    public int is_reply;

    public boolean isReplied() {
        return is_reply == 1;
    }
}
