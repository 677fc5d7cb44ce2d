/*
 * Shows a full-screen share menu over a blurred image of the calling screen and reports which of
 * five share targets the user tapped. Callers first set the static shareAppBean and then call
 * start. start stores the callback and blurs a snapshot of the given view into static fields,
 * which this activity reads when its views are set up. Each share button passes the bean and its
 * target to the callback and then closes the menu. When the activity finishes, onPause drops the
 * bitmap and the callback but keeps the bean.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.FastBlur;
import com.dravedex.simplechat.ui.home.components.bean.ShareAppBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.ViewHelper;

public class ShareAppActivity extends BaseActivity {
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.ivMenuBackground)
    ImageView ivMenuBackground;
    @BindView(R.id.ivWeibo)
    ImageView ivWeibo;
    @BindView(R.id.ivWechat)
    ImageView ivWechat;
    @BindView(R.id.ivQQ)
    ImageView ivQQ;
    @BindView(R.id.ivFriendCircle)
    ImageView ivFriendCircle;
    @BindView(R.id.ivQZone)
    ImageView ivQZone;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Static so start can hand the blurred snapshot to the new instance before that instance
     * exists; cleared once the activity finishes.
     */
    public static Bitmap blurBitmap;
    private static ShareClickCallback shareClickCallback;
    public static ShareAppBean shareAppBean;

    public static void start(Activity activity, View view, ShareClickCallback shareClickCallback) {
        // Without a bean nothing is opened and no callback is stored, and the caller gets no sign
        // that the menu was skipped.
        if (shareAppBean == null) {
            return;
        }

        ShareAppActivity.shareClickCallback = shareClickCallback;
        // Taken here, while the calling screen is still shown, and kept for initView to display as
        // the backdrop.
        blurBitmap = FastBlur.fastBlur(ViewHelper.getViewSnapshot(view, Color.BLACK), 10, 10);
        activity.startActivity(new Intent(activity, ShareAppActivity.class));
        activity.overridePendingTransition(R.anim.anim_dialog_fade_in, R.anim.no_animation);
    }

    @Override
    protected void init() {
        // A transparent window background keeps the window from painting its own colour behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initView() {
        ivBackground.setImageBitmap(blurBitmap);
    }

    @Override
    protected void initData() {
        doAnimation(true);
    }

    /**
     * An expend value of true animates from 1 to 0 to open the menu, and false animates from 0 to
     * 1 to close it. Below API 24 nothing is animated and the views keep their layout state.
     */
    void doAnimation(boolean expend) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }

        float start = expend ? 1.0f : 0.0f;
        float end = expend ? 0.0f : 1.0f;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // The offset is twice the Weibo icon's height scaled by value; with a 60 px icon
                // it starts at 120 px and shrinks to 0 while opening.
                float distance = ivWeibo.getHeight() * value * 2;

                // Inverted so that scale and alpha run from 0 to 1 while the offset runs to 0, and
                // the icons fade in as they slide into their layout positions.
                value = 1 - value;
                // The close icon turns through 90 degrees as it grows and fades in.
                ivClose.setRotation(90 * value);
                ivClose.setScaleX(value);
                ivClose.setScaleY(value);
                ivClose.setAlpha(value);
                ivMenuBackground.setScaleX(value);
                ivMenuBackground.setScaleY(value);
                ivMenuBackground.setAlpha(value);
                // The signs give each icon its own start direction: Weibo from below, WeChat from
                // the lower right, QQ from the lower left, friend circle from the upper right and
                // QZone from the upper left.
                ivWeibo.setTranslationY(distance);
                ivWeibo.setAlpha(value);
                ivWechat.setTranslationX(distance);
                ivWechat.setTranslationY(distance);
                ivWechat.setAlpha(value);
                ivQQ.setTranslationX(-distance);
                ivQQ.setTranslationY(distance);
                ivQQ.setAlpha(value);
                ivFriendCircle.setTranslationX(distance);
                ivFriendCircle.setTranslationY(-distance);
                ivFriendCircle.setAlpha(value);
                ivQZone.setTranslationX(-distance);
                ivQZone.setTranslationY(-distance);
                ivQZone.setAlpha(value);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @OnClick(R.id.ivWeibo)
    void ivWeibo() {
        // Each share handler reports the bean with its target, then closes through onBackPressed,
        // so a tap and the Back key leave by the same path.
        shareClickCallback.callback(shareAppBean, SHARE_MEDIA.SINA);
        onBackPressed();
    }

    @OnClick(R.id.ivWechat)
    void ivWechat() {
        shareClickCallback.callback(shareAppBean, SHARE_MEDIA.WEIXIN);
        onBackPressed();
    }

    @OnClick(R.id.ivQQ)
    void ivQQ() {
        shareClickCallback.callback(shareAppBean, SHARE_MEDIA.QQ);
        onBackPressed();
    }

    @OnClick(R.id.ivFriendCircle)
    void ivFriendCircle() {
        shareClickCallback.callback(shareAppBean, SHARE_MEDIA.WEIXIN_CIRCLE);
        onBackPressed();
    }

    @OnClick(R.id.ivQZone)
    void ivQZone() {
        shareClickCallback.callback(shareAppBean, SHARE_MEDIA.QZONE);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Starts the closing animation, then finishes at once and swaps in the fade-out
        // transition.
        doAnimation(false);
        finish();

        overridePendingTransition(R.anim.no_animation, R.anim.anim_dialog_fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The statics are cleared only when the activity is leaving for good, not on a pause it
        // will come back from.
        if (isFinishing()) {
            blurBitmap = null;
            shareClickCallback = null;
        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_share_app;
    }

    public interface ShareClickCallback {
        void callback(ShareAppBean shareAppBean, SHARE_MEDIA shareMedia);
    }
}
