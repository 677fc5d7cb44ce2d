/*
 * Asks the ad SDK for three native express feed ads and gives the caller a list of exactly fifteen
 * entries, built by cycling through whatever ads arrived. Each loaded ad gets a dislike callback
 * from bindDislike before the list is built, so repeated entries share that callback. Load errors
 * are only logged and empty results are dropped, and the Callback is not invoked for either.
 */
package com.dravedex.simplechat.advertise;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.ScreenHelper;

public class ForumFeedAdHelper {
    public static void getFeedAds(Activity activity, String id, Callback callback) {
        int screenWidth = ScreenHelper.getScreenWidth(activity);
        int screenWidthDp = UIUtils.px2dip(activity, screenWidth);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(screenWidthDp, (float) screenWidthDp / 3.0f) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.e("load error : " + code + ", " + message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogHelper.e("信息流广告" + ads);
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Binding runs once per distinct ad, not once per list entry, because the list
                // below holds the same objects several times.
                for (TTNativeExpressAd ad : ads
                ) {
                    bindDislike(activity, ad);
                }
                // 循环复用已加载的广告，凑满15条
                List<TTNativeExpressAd> feedAds = new ArrayList<>();
                // startIndex wraps to 0 after the last ad. With two ads the list is ad0, ad1, ad0,
                // and so on, so ad0 appears eight times and ad1 seven. With three ads, each
                // appears five times.
                int startIndex = 0;
                for (int i = 0; i < 15; i++) {
                    TTNativeExpressAd feedAd = ads.get(startIndex);
                    feedAds.add(feedAd);
                    startIndex++;
                    if (startIndex > ads.size() - 1) {
                        startIndex = 0;
                    }
                }
                callback.callback(feedAds);
            }
        });
    }

    /**
     * 设置dislike回调
     */
    private static void bindDislike(Activity activity, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Clearing the parent empties the whole container holding the ad view. Nothing
                // happens if the view has no parent.
                ViewParent parent = ad.getExpressAdView().getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeAllViews();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Receives the fifteen-entry list, in which the same ad object can appear several times.
     */
    public interface Callback {
        void callback(List<TTNativeExpressAd> ads);
    }
}
