package com.dravedex.simplechat.widgets.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide (memory and disk cached): pictures by URL or path, and the first
 * frame of a video as its picture. The player is named by class name (ForumVideoPlayActivity
 * reads the "url" extra) so that the many callers don't depend on the player's parts.
 */
public class ImageUtil {

    public static void loadImageMemory(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageMemoryAlbum(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadImageMemoryVideo(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0).centerCrop()).into(imageView);
    }

    public static void loadFuzzyVideoImageMemory(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0)).into(imageView);
    }

    public static void loadVideoThumbnailWithCache(ImageView imageView, String url) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.frameOf(0).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    public static void goToVideoPlayer(Activity activity, View view, String url) {
        Intent intent = new Intent().setClassName(activity, "com.dravedex.simplechat.ui.forum.ForumVideoPlayActivity");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
