/*
 * Null-tolerant emptiness and trimmed-equality checks for strings.
 */
package org.privirix.core.tools;

public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * trim() removes characters up to U+0020, so a string of only spaces counts as empty.
     */
    public static boolean isEmptyAfterTrim(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when both are null, or both equal after trimming.
     */
    public static boolean equalsWithTrim(String a, String b) {
        // If either string is null, the result is true only when both are.
        if (a == null || b == null) return a == b;
        return a.trim().equals(b.trim());
    }
}
