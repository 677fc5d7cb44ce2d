/*
 * A reply, with all the fields of a comment, including its own reply list.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

import java.io.Serializable;

public class MeansReplyBean extends MeansCommentBean implements Serializable {
}
