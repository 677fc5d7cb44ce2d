/*
 * Wraps the ad SDK for the whole app. init runs once at start and sets the flag that get checks,
 * so calling get first throws. adShow reads a slot's code id from the "adConfig" preferences under
 * the given key and does nothing when none is stored. Banners are loaded through BannerAdHelper
 * and placed into the container. Reward videos are only loaded and kept in the static field for
 * another screen to show.
 */
package com.dravedex.simplechat.advertise;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Holds the ad SDK: initialised once at start, then shows the ad slots whose code ids the
 * "adConfig" preferences keep (a banner into a container, or a reward video kept for later).
 */
public class TTAdManagerHolder {
    public static final int AD_BANNER = 1;
    public static final int AD_REWARD_VIDEO = 2;

    /**
     * This flag makes a second init do nothing and makes get throw before init.
     */
    private static boolean sInit;

    /** The last loaded reward video, shown by the daily-sign task; null until one has loaded. */
    public static TTRewardVideoAd mttRewardVideoAd;

    /**
     * Throws a RuntimeException when init has not run yet.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Later calls do nothing, so init may safely be called more than once.
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("5000000")
                    .appName("简语")
                    .build());
            sInit = true;
        }
    }

    public static void adShow(Activity activity, int type, FrameLayout container,
                              BannerAdHelper.Callback callback, String adKey) {
        // The default is an empty string, so a missing key and an empty value both end the call.
        // Type values other than the two constants are ignored.
        String codeId = activity.getSharedPreferences("adConfig", Context.MODE_PRIVATE).getString(adKey, "");
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        if (type == AD_BANNER) {
            BannerAdHelper.load(activity, codeId, ad -> {
                // Old views are removed first, so a reloaded banner replaces the previous one
                // instead of stacking under it.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                // render runs after the view is attached, and the callback receives the ad after
                // that.
                ad.render();
                if (callback != null) {
                    callback.callback(ad);
                }
            });
        } else if (type == AD_REWARD_VIDEO) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .build();
            get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A failed load clears the field, so a video from an earlier load is not shown
                    // afterwards.
                    mttRewardVideoAd = null;
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    mttRewardVideoAd = ad;
                }

                @Override
                public void onRewardVideoCached() {
                }
            });
        }
    }
}
