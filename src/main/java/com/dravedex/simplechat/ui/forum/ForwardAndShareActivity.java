/*
 * A popup menu that offers resend and share and is drawn just above the view that opened it. start
 * records that view's window position and size as intent extras and keeps the caller's Callback in
 * a static field. init reads the extras back, and initView uses them to place the menu and its
 * pointer before fading them in. A tap on a menu entry records which entry it was and runs the
 * same fade-out as the back key. When the fade-out ends, the matching callback method runs and the
 * activity finishes with no window transition.
 */
package com.dravedex.simplechat.ui.forum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.TriangleView;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.DimensionHelper;

/**
 * 转发和分享页面
 */
public class ForwardAndShareActivity extends BaseActivity {

    /**
     * The callback is static, so each call replaces the one from any earlier call. The extra keys
     * written here must match the ones init reads, including the capitalised "ViewHeight".
     */
    public static void start(View view, Callback callback) {
        Context context = view.getContext();
        ForwardAndShareActivity.callback = callback;
        Intent intent = new Intent(context, ForwardAndShareActivity.class);
        int[] location = new int[2];
        // 获取控件在整个window中的xy坐标
        view.getLocationInWindow(location);
        // location[0] is the view's x and location[1] its y, both in window pixels.
        intent.putExtra("xAxis", location[0]);
        intent.putExtra("yAxis", location[1]);
        intent.putExtra("viewWidth", view.getWidth());
        intent.putExtra("ViewHeight", view.getHeight());
        context.startActivity(intent);
    }

    @BindView(R.id.flContentFrame)
    LinearLayout flContentFrame;
    @BindView(R.id.triangle)
    TriangleView triangle;
    @BindView(R.id.mask)
    View mask;

    /**
     * Shared by start and the instance, and cleared in onPause once the activity is finishing.
     */
    private static Callback callback;

    public interface Callback {

        /**
         * 转发
         */
        void resend();

        /**
         * 分享
         */
        void share();
    }

    private int xAxis;
    private int yAxis;
    private int viewWidth;
    private int ViewHeight;
    private int clickedItem; // 点击的条目 0 初始值 1 转发 2 分享
    /**
     * Set on the first close request and never reset, because the activity always finishes at the
     * end of that animation.
     */
    private boolean isAnimating;

    @Override
    protected void init() {
        getWindow().setNavigationBarColor(0x45000000);
        // 获取传递过来的数据
        Intent intent = getIntent();
        xAxis = intent.getIntExtra("xAxis", 0);
        yAxis = intent.getIntExtra("yAxis", 0);
        viewWidth = intent.getIntExtra("viewWidth", 0);
        ViewHeight = intent.getIntExtra("ViewHeight", 0);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forward_and_share;
    }

    @Override
    protected void initView() {
        // The top margin puts the menu's top edge 104dp above the anchor's top. For example, with
        // yAxis 900px at density 3, h is 312 and topMargin is 588.
        int h = DimensionHelper.dip2px(104);
        flContentFrame.setAlpha(0);
        // 控制菜单的高度在分享按钮的上方
        ((FrameLayout.LayoutParams)flContentFrame.getLayoutParams()).topMargin = yAxis - h;
        // Centres the pointer on the anchor and shifts it left by 8dp. For example, xAxis 300 with
        // viewWidth 120 at density 2 gives 300 + 60 - 16 = 344.
        triangle.setX(xAxis + viewWidth / 2F - DimensionHelper.dip2px(8));
        // The animation is queued on the view, so it starts after the margin and position set
        // above have been applied.
        flContentFrame.post(() -> {
            mask.animate().alpha(1).setDuration(160).start();
            // The menu starts 20dp low and slides up while fading in over 160ms, in step with the
            // mask.
            flContentFrame.setTranslationY(DimensionHelper.dip2px(20));
            flContentFrame.animate().alpha(1).setInterpolator(new DecelerateInterpolator()).translationY(0).setDuration(160).start();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is dropped only when the activity is really leaving, so an ordinary pause
        // keeps it.
        if (isFinishing()) {
            callback = null;
        }
    }

    @OnClick(R.id.tvResend)
    void tvResend(){
        // clickedItem must be set before closing, because the end-of-animation listener reads it.
        clickedItem = 1;
        onBackPressed();
    }

    @OnClick(R.id.tvShare)
    void tvShare(){
        clickedItem = 2;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Ignores repeated close requests so the fade-out and the callback run only once.
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        // Mirrors the entry animation: fade out and sink 20dp over 160ms.
        ViewPropertyAnimator a = flContentFrame.animate().alpha(0).translationY(DimensionHelper.dip2px(20)).setInterpolator(new DecelerateInterpolator()).setDuration(160);
        a.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    // A plain back press leaves clickedItem at 0, so neither callback method runs.
                    if (clickedItem == 1) {
                        callback.resend();
                    }else if(clickedItem == 2){
                        callback.share();
                    }
                }
                finish();
            }
        });
        mask.animate().alpha(0F).setDuration(160).start();
        a.start();
    }

    /**
     * Overload that takes a View, so a view's click can use the same animated close.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the default exit transition so only the fade-out is seen.
        overridePendingTransition(0, 0);
    }
}
