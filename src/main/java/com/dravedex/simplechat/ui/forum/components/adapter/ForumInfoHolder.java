/*
 * Holds the post-detail header's views, bound by ButterKnife, and sets up the WebView used for
 * HTML posts. Once a page reports full progress, an injected script gathers the src of each img
 * into a list, numbers those images in order, and makes a tap call the "native" JavaScript
 * interface with the list and the tapped index, so images open in the native viewer.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.WebViewMeasureTool;
import com.dravedex.simplechat.ui.forum.components.utils.BrowseImageJavascriptInterface;
import com.dravedex.simplechat.ui.topic.components.adapter.PicFrameHelper;

import org.privirix.core.tools.LogHelper;

/**
 * 说说详情信息 holder
 */
public class ForumInfoHolder extends RecyclerView.ViewHolder {
    public PicFrameHelper picFrameHelper;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvAddFriend)
    TextView tvAddFriend;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivVideoThumbnail)
    ImageView ivVideoThumbnail;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.picFrame)
    FrameLayout picFrame;
    @BindView(R.id.tvResendCount)
    TextView tvResendCount;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.tvPraiseCount)
    TextView tvPraiseCount;
    @BindView(R.id.tvReportCount)
    TextView tvReportCount;
    @BindView(R.id.tvRewardCount)
    TextView tvRewardCount;
    @BindView(R.id.llPraise)
    LinearLayout llPraise;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;
    @BindView(R.id.llPromoteContainer)
    LinearLayout llPromoteContainer;
    @BindView(R.id.ivAdCover)
    ImageView ivAdCover;
    @BindView(R.id.tvAdTitle)
    TextView tvAdTitle;
    @BindView(R.id.tvAdPrice)
    TextView tvAdPrice;
    @BindView(R.id.tvOpenBtn)
    TextView tvOpenBtn;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private WebViewMeasureTool webViewMeasureTool;

    public ForumInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Wraps picFrame so the adapter can show image posts and receive taps by image index.
        picFrameHelper = PicFrameHelper.newInstance(picFrame);

        // JavaScript must be on for the injected image script and for the selection-blocking
        // script in the page.
        webView.getSettings().setJavaScriptEnabled(true); // 开启 js 支持
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(false);// 设置不显示右侧滚动条

        // Lets http resources load even when the page is served over https.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // With a WebViewClient set, links load inside this WebView and do not hand off to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());

        // The name "native" must match the object that the injected script calls.
        webView.addJavascriptInterface(new BrowseImageJavascriptInterface(webView.getContext()), "native");

        // 页面加载完成后为图片注入点击浏览事件
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // If 100 is reported more than once, the script simply runs again and rebuilds the
                // list and the handlers.
                if (newProgress == 100) {
                    LogHelper.e("finish");
                    // position counts only images that have a src, so each index matches picList,
                    // e.g. images a, one with no src, then b get positions 0 and 1.
                    view.evaluateJavascript("javascript:" +
                                    "var picList=new Array();" +
                                    "var imgList = document.getElementsByTagName('img');" +
                                    "if(imgList!=null&&imgList.length>0){" +
                                    "var position=0;" +
                                    "for(var index=0;index<imgList.length;index++){" +
                                    "var img=imgList[index];" +
                                    "var url=img.getAttribute('src');" +
                                    "if(url!=null){" +
                                    "img.setAttribute('position',position);" +
                                    "position++;" +
                                    "picList.push(url);" +
                                    "img.onclick=function(){" +
                                    "native.browseImage(picList,this.getAttribute('position'))" +
                                    "}" +
                                    "}" +
                                    "}" +
                                    "}",
                            null);
                }
            }
        });
    }
}
