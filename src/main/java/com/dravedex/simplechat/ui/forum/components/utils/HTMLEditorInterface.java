/*
 * Drives a rich-text editor page that a WebView loads from the app's assets. The constructor turns
 * on JavaScript, registers this object as "android" and loads the page. The other methods call
 * page functions through evaluateJavascript and get any results through ValueCallback. Create an
 * instance with initialize and call releaseWebView when finished.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLEditorInterface {
    private WebView webView;

    public static HTMLEditorInterface initialize(WebView webView) {
        return new HTMLEditorInterface(webView);
    }

    private HTMLEditorInterface(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        //允许JS与WebView交互
        webView.addJavascriptInterface(this, "android");
        //加载网页
        webView.loadUrl("file:///android_asset/editor/index.html");
    }

    public void getContent(ValueCallback<String> callback) {
        webView.evaluateJavascript("javascript:getContent()", callback);
    }

    public void hasContent(ValueCallback<String> callback) {
        webView.evaluateJavascript("javascript:hasContent()", callback);
    }

    public void setContent(String content, boolean focus) {
        Runnable callable = () -> {
            // Double quotes are escaped with a backslash so the content fits inside a
            // double-quoted JS string: a"b becomes a\"b.
            String escaped = content.replaceAll("\"", "\\\\\"");
            webView.evaluateJavascript(String.format("javascript:setContent(\"%s\",%s)", escaped, focus), null);
        };
        // If the page has not fully loaded, the call runs once after 1200 ms, without checking
        // progress again.
        if (webView.getProgress() == 100) callable.run();
        else webView.postDelayed(callable, 1200);
    }

    public void insertImage(String url) {
        webView.evaluateJavascript(String.format("javascript:insertImage(\"%s\")", url), null);
    }

    public void insertHtml(String html) {
        webView.evaluateJavascript(String.format("javascript:insertHtml(\"%s\")", html), null);
    }

    public static String convertUnicodeToCh(String src) {
        String str = src;
        String pattern = "(\\\\u(\\w{4}))";
        Matcher matcher = Pattern.compile(pattern).matcher(str);
        while (matcher.find()) {
            String ch;
            String group = matcher.group(2);
            ch = "" + (char) Integer.parseInt(group, 16);
            String group1 = matcher.group(1);
            str = str.replace(group1, ch);
        }
        return str;
    }

    public void releaseWebView() {
        if (webView != null) {
            // The parent is read before destroy. With no parent, the view is only destroyed.
            ViewParent parent = webView.getParent();
            webView.destroy();
            if (parent != null) ((ViewGroup) parent).removeView(webView);
        }
    }
}
