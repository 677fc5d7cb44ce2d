/*
 * Shows a full-screen splash ad and then moves on to MainActivity. onCreate reads the ad slot id
 * from the "adConfig" preferences. It lets the launch intent replace that id and turn on express
 * rendering, then requests the ad with a five-second timeout. Every outcome (load error, timeout,
 * skip, end of the countdown, or an ad view that can't be attached) ends in showMainActivity. That
 * method empties the ad container, starts MainActivity only if no instance is on the activity
 * stack, and finishes this screen. The intent field carries a call-notification intent that is
 * forwarded on the way out.
 */
package com.dravedex.simplechat.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.advertise.TTAdManagerHolder;
import com.dravedex.simplechat.advertise.TToast;
import com.dravedex.simplechat.advertise.UIUtils;
import com.dravedex.simplechat.widgets.chatutils.DemoCache;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.privirix.core.base.utils.ActivityStackManager;

public class SplashActivity extends UI {
    /**
     * Timeout in milliseconds passed to loadSplashAd. When it passes without a result, the SDK
     * calls onTimeout.
     */
    private static final int AD_TIME_OUT = 5000;
    // 是否第一次开启app
    private static boolean firstEnter = true;
    private boolean mForceGoMain;
    private static final String TAG = "SplashActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    //开屏容器
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    //代码位Id
    String mCodeId = "";
    //是否是模板渲染
    private boolean mIsExpress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        SharedPreferences sp1 = getSharedPreferences("adConfig", MODE_PRIVATE);
        // The stored id is read first so that getExtraInfo can replace it. An id from the intent
        // therefore takes priority over the preference.
        mCodeId = sp1.getString("splash_ad", "100");
        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Has to run before loadSplashAd, because it sets mCodeId and mIsExpress, which the ad
        // request reads.
        getExtraInfo();
        loadSplashAd();
    }

    private void showSplashView() {
        customSplash = true;
    }

    /**
     * Intent passed to MainActivity by the ad callbacks. It is non-null only after
     * parseNormalIntent stores a call-notification intent.
     */
    private Intent intent = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation, so the change from splash to the next screen
        // has no transition.
        overridePendingTransition(0, 0);
    }

    private boolean customSplash = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intent != null) {
            intent = null;
        }

        // Resets the DemoCache launching flag when the splash screen goes away by any route.
        DemoCache.setMainTaskLaunching(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After super saves the view state, clearing the bundle leaves nothing of this screen to
        // restore in a recreated instance.
        outState.clear();
    }

    /**
     * 处理Intent
     */
    private void onIntent() {
        LogUtil.i(TAG, "onIntent...");

        Intent intent = getIntent();
        if (intent != null) {
            // A notification tap is handled and then returns early, so the hand-off to
            // MainActivity at the end is skipped.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                // 点击通知条跳转
                parseNotifyIntent(intent);
                return;
            } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                // FCM消息、或者第三方Push点击通知
            } else if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION)
                    || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                // 点击音视频来电通知
                parseNormalIntent(intent);
            }
        }

        if (!firstEnter && intent == null) {
            finish();
        } else {
            showMainActivity();
        }
    }

    private boolean canAutoLogin() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        Log.i(TAG, "get local sdk token, empty=" + TextUtils.isEmpty(token));
        // Both account and token have to be non-empty; a stored account with an empty token gives
        // false. The log records only whether the token is empty, never its value.
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && messages.size() <= 1) {
            new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0));
        }
    }

    private void parseFCMNotifyIntent(String fcmPushInfo) {
        // Parses the push payload into a string map. sessionType must be a decimal integer string,
        // because Integer.valueOf converts it. For example, {"sessionID":"abc","sessionType":"0"}
        // builds an empty message for session "abc" with typeOfValue(0).
        Map<String, String> info = JSON.parseObject(fcmPushInfo, Map.class);
        String sessionId = info.get("sessionID");
        String sessionType = info.get("sessionType");
        // If either key is missing, MainActivity is shown with no notification extras.
        if (sessionId != null && sessionType != null) {
            IMMessage imMessage = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", imMessage));
        } else {
            showMainActivity(null);
        }
    }

    private void parseNormalIntent(Intent intent) {
        this.intent = intent;
    }

    private void showMainActivity() {
        showMainActivity(null);
    }

    private void showMainActivity(Intent extras) {
        mSplashContainer.removeAllViews();
        // An existing MainActivity is not started a second time. This screen finishes either way,
        // which brings the existing one back into view.
        if (!ActivityStackManager.hasInstanceOf(MainActivity.class)) {
            MainActivity.start(this, extras);
        }
        finish();
    }

    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String codeId = intent.getStringExtra("splash_rit");
        // An empty or missing "splash_rit" extra keeps the id from preferences. "is_express"
        // defaults to false.
        if (!TextUtils.isEmpty(codeId)) {
            mCodeId = codeId;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
        if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION) || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
            parseNormalIntent(intent);
        }
    }

    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = null;
        if (mIsExpress) {
            // The express size is the screen width in dp plus UIUtils.getHeight. Both branches
            // request 1080×1920 images and allow deep links.
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    //模板自渲染视图大小设置 单位dp
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, String.valueOf(s));
                showToast(s);
                // A load error is shown as a toast, and the app goes straight on instead of
                // waiting on the splash.
                showMainActivity(intent);
            }

            @Override
            public void onTimeout() {
                showToast("开屏广告加载超时");
                showMainActivity(intent);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only while the container exists and the activity is not
                // finishing. Otherwise the app moves on at once, although the interaction listener
                // below is still set.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    //跳转主页面
                    showMainActivity(intent);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // A skip leaves right away and doesn't wait for the countdown.
                        showMainActivity(intent);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        // When the ad's countdown runs out, the app continues just as it does
                        // after a skip.
                        showMainActivity(intent);
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Belongs to this one listener. It makes the "downloading" toast appear
                        // once, on the first progress callback, not on every update.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }


    private void showToast(String msg) {
        TToast.show(this, msg);
    }
}
