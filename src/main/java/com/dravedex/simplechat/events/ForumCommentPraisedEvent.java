/*
 * Holds one comment_id string, final and assigned only in the constructor.
 */
package com.dravedex.simplechat.events;

public class ForumCommentPraisedEvent {
    public final String comment_id;
    public ForumCommentPraisedEvent(String comment_id) {
        this.comment_id = comment_id;
    }
}
