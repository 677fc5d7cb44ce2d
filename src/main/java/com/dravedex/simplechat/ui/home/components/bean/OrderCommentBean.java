/*
 * One order review: an int star rating, text, time and image list.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.util.List;

public class OrderCommentBean {

    public String comment_id;
    public int describe_star;
    public String content;
    public String create_time;
    public List<String> images;
}
