/*
 * Loads the URL from the "url" extra into a WebView with JavaScript and DOM storage turned on. The
 * title bar follows the page's title, and back steps through the page history before it closes the
 * screen. initData uses the WebView found in init, so init must run first.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravedex.simplechat.R;

import org.privirix.core.base.BaseActivity;

/**
 * Shows a web page (agreements, ad links) with the page's title above it.
 */
public class GeneralWebViewActivity extends BaseActivity {
    private WebView webView;

    /**
     * The URL travels as the "url" extra and is read back in initData.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GeneralWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_general_web_view;
    }

    @Override
    protected void init() {
        webView = findViewById(R.id.webView);
        TextView tvTitle = findViewById(R.id.tvWebTitle);
        findViewById(R.id.ivWebBack).setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is one, and closes the screen only from
        // the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here so it does not outlive the screen.
        webView.destroy();
        super.onDestroy();
    }
}
