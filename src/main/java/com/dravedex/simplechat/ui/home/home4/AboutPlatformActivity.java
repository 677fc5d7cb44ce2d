/*
 * Shows a single web page in a WebView: start() launches the screen, initView() loads a fixed
 * address once the layout is bound, and onDestroy() tears the WebView down.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.dravedex.simplechat.R;

import org.privirix.core.base.BaseActivity;

public class AboutPlatformActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    public static void start(Context context){
        context.startActivity(new Intent(context , AboutPlatformActivity.class));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_about_platform;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        webView.loadUrl("http://platform.example/index/index/article/id/2.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView, detaches it from its parent layout and drops the field, so the
        // finished activity no longer holds the view.
        if (webView != null) {
            webView.destroy();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView = null;
        }
    }
}
