/*
 * Declares an empty class with no fields or methods.
 */
package com.dravedex.simplechat.ui.chat.util;

public class ImageBackManager {
}
