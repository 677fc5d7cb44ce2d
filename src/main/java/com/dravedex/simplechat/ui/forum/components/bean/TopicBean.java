/*
 * A topic with an id, a title and a color string.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {

    public String id;
    public String title;
    public String color;

}
