/*
 * Requests one native express banner ad from the ad SDK, sized to the screen width, and hands it
 * to the caller. load builds the slot and starts the request. When the SDK answers, the first ad
 * gets dislike and interaction listeners from bindAdListener before it reaches the Callback. A
 * load error is only logged and an empty result is dropped, so the Callback is not called in
 * either case.
 */
package com.dravedex.simplechat.advertise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.ScreenHelper;

public class BannerAdHelper {
    /**
     * The width is converted by UIUtils.px2dip, and the slot height is a third of it, so a
     * converted width of 360 gives an accepted size of 360 by 120.0f.
     */
    public static void load(Activity activity, String id, Callback callback) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        int screenWidth = ScreenHelper.getScreenWidth(activity);
        int screenWidthDp = UIUtils.px2dip(activity, screenWidth);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidthDp, (float) screenWidthDp / 3.0f)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.e("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the call silently, and the callback never fires for
                // this request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Listeners are attached before the callback, so they are in place whatever the
                // caller does with the ad next.
                bindAdListener(activity, ttNativeExpressAd);
                callback.callback(ttNativeExpressAd);
            }
        });
    }

    /**
     * 设置广告的相关监听
     */
    private static void bindAdListener(Activity activity, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Clearing the parent removes every child of that container, not only the ad view.
                // The cast assumes the parent is a ViewGroup.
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
        // These callbacks only write log lines and pass nothing back to the caller.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogHelper.e("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogHelper.e("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogHelper.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogHelper.e("渲染成功");
            }
        });
    }

    /**
     * Called at most once per load, with the first ad of a non-empty result.
     */
    public interface Callback {
        void callback(TTNativeExpressAd ad);
    }
}
