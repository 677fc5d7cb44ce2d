// Stand-in for the NetEase IM UIKit: string helpers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** The number of characters (code points). */
    public static int counterChars(String s) {
        return s == null ? 0 : s.codePointCount(0, s.length());
    }

    /** The string without its whitespace. */
    public static String removeBlanks(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }
}
