/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.dravedex.simplechat.ui.chat.friend;

public class Friend {
}
