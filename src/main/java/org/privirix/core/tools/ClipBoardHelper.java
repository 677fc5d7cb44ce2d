/*
 * Copies plain text to the system clipboard through the library's context.
 */
package org.privirix.core.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.privirix.core.CoreLibrary;

public final class ClipBoardHelper {

    private ClipBoardHelper() {
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) CoreLibrary.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, the copy is dropped without an error; "text" is
        // only the clip's label.
        if (manager != null) manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
