/*
 * Declares an empty class with no data; only its type carries meaning.
 */
package com.dravedex.simplechat.events;

public class ForumEditEvent {
}
