/*
 * Splits a comma-separated string of image URLs into a list. "a,b" gives [a, b], a string with no
 * comma gives one item, and null gives [null].
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import java.util.ArrayList;

import org.privirix.core.tools.ArrayUtils;

public class ForumUtils {
    public static ArrayList<String> getPostedImageURLs(String imageURLsString) {
        ArrayList<String> imageURLs = new ArrayList<>();
        if (imageURLsString != null && imageURLsString.contains(",")) imageURLs.addAll(ArrayUtils.arrayListOf(imageURLsString.split(",")));
        else imageURLs.add(imageURLsString);
        return imageURLs;
    }
}
