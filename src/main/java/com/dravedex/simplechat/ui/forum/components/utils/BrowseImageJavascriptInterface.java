/*
 * A bridge called from page JavaScript: browseImage takes image URLs and a start index given as a
 * string, then opens the image browser activity on the main thread.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.dravedex.simplechat.tools.BrowseImageActivity;

import java.util.ArrayList;
import java.util.Collections;

public class BrowseImageJavascriptInterface {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    public BrowseImageJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void browseImage(String[] urls, String index) {
        if (urls == null || urls.length == 0 || index == null || index.length() == 0) return;
        // JavascriptInterface calls arrive on a WebView background thread, so the activity is
        // started from the main looper. The index must be a decimal string such as "2", or
        // parseInt throws.
        handler.post(() -> {
            ArrayList<String> urlList = new ArrayList<>();
            Collections.addAll(urlList, urls);
            BrowseImageActivity.start(context, urlList, Integer.parseInt(index));
        });
    }
}
