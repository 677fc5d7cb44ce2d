/*
 * Shares a web link with a title, a description and a thumbnail to one UMeng platform through the
 * single shared instance. The outcome goes to the caller's listener or, when that is null, to a
 * built-in listener that shows a toast.
 */
package com.dravedex.simplechat.widgets.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.privirix.core.tools.ToastHelper;

/**
 * Shares links through UMeng; without a listener of the caller's the outcome is toasted.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    /**
     * One listener object serves every share made without a caller's listener; it holds no state
     * of its own.
     */
    private final UMShareListener toastListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastHelper.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastHelper.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastHelper.show("分享已取消");
        }
    };

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String content,
                         String logo, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // The logo string becomes the thumbnail image, built with the activity as context.
        web.setThumb(new UMImage(activity, logo));
        // The callback is chosen here: the caller's listener if one is given, otherwise the
        // toasting one.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener == null ? toastListener : listener)
                .share();
    }
}
