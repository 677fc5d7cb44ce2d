/*
 * One feedback entry with its content, images and optional reply.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.util.List;

public class FeedbackDetailsBean {

    public String content;
    public String reply_content;
    public String reply_time;
    public String add_time;
    public int is_reply;
    public List<String> images;

    /**
     * Only is_reply equal to 1 counts as replied.
     */
    public boolean isReplied() {
        return is_reply == 1;
    }
}
