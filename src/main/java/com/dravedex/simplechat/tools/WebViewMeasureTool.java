/*
 * Registers a JavaScript bridge on a WebView. Page script reports document.body.scrollHeight back
 * to Java, which then sets the view's layout height to that size.
 */
package com.dravedex.simplechat.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.LogHelper;

/**
 * 该工具主要用来测试WebView内容的高度来动态调整WebView控件高度
 */
public class WebViewMeasureTool {
    private WebView webView;
    private Handler handler;

    public WebViewMeasureTool(WebView webView) {
        this.webView = webView;
        // Bridge methods run on a WebView background thread, so this main-looper handler moves the
        // layout change onto the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // The bridge name must match the object the script in resetHeight calls.
        webView.addJavascriptInterface(new JS(), "WebViewMeasureTool");
    }

    /**
     * 测试WebView的内容高度，并根据测试好的高度来调整控件高度
     */
    public void resetHeight() {
        webView.loadUrl("javascript:WebViewMeasureTool.resize(document.body.scrollHeight)");
    }

    class JS {
        @JavascriptInterface
        public void resize(final int height) {
            LogHelper.e("height-" + height);
            handler.post(() -> {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                // The page height is converted through dip2px to pixels; for example, a reported
                // 300 becomes the pixel size of 300 dp on this screen.
                layoutParams.height = DimensionHelper.dip2px(height);
                webView.setLayoutParams(layoutParams);
            });
        }
    }
}
