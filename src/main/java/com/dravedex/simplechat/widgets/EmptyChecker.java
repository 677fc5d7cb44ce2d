/*
 * Checks a required text value and, when TextHelper reports it empty, shows the given error as a
 * toast. The return value tells the caller whether to stop.
 */
package com.dravedex.simplechat.widgets;

import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;

public class EmptyChecker {
    /**
     * 判断文本是否为空，是则弹出toast
     */
    public static boolean isEmpty(String text, String errorText) {
        boolean empty = TextHelper.isEmpty(text);
        if (empty) {
            ToastHelper.show(errorText);
        }
        return empty;
    }
}
