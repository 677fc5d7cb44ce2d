/*
 * Base activity that registers itself with ActivityStackManager through a weak reference, builds
 * its content view (wrapped in a SwipeBackLayout unless supportSwipeBack returns false), binds
 * views with ButterKnife and styles the status and navigation bars. It then runs the subclass
 * hooks in a fixed order: onActivityCreate, init, initView, initData. getResources pins the font
 * scale to 1 so layouts ignore the system font size. The weak reference stored in onCreate is the
 * same object passed to remove in onPause, so both calls must use this one field.
 */
package org.privirix.core.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import org.privirix.core.base.utils.ActivityStackManager;
import org.privirix.core.tools.StatusBarHelper;
import org.privirix.core.widgets.SwipeBackLayout;

/**
 * Activity的基类
 * <p>
 | create  | start | running | hide | stop | destroy |
 | Created | Start | Resume  | Pause| Stop | Destroy |
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Kept so the exact reference added to ActivityStackManager can be handed back for removal
     * when the activity finishes.
     */
    private WeakReference<BaseActivity> mWeakReference;

    /**
     * 注意Activity启动时调用顺序，先于子类触发onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.add(mWeakReference = new WeakReference<>(this));

        // The swipe layout becomes the window root, and the subclass layout is its only child.
        // Inflating with the swipe layout as parent but attachToRoot false gives the child layout
        // params from that parent before addView attaches it.
        if (supportSwipeBack()) { // 添加手势侧滑返回
            SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
            setContentView(swipeBackLayout);

            View contentView = LayoutInflater.from(this)
                    .inflate(setContentLayoutRes(), swipeBackLayout, false);
            swipeBackLayout.addView(contentView);
        } else {
            setContentView(setContentLayoutRes());
        }
        // Must follow setContentView so the annotated views already exist in the hierarchy when
        // they are looked up.
        ButterKnife.bind(this);

        // 沉浸式状态栏 如有必要，在setContentView()后设置
        requestTranslucentStatusBar(Color.TRANSPARENT, false);

        // 设置导航栏颜色
        getWindow().setNavigationBarColor(setNavigationBarColor());

        // Runs before the init chain, so subclasses can read saved state before init, initView and
        // initData use it.
        onActivityCreate(savedInstanceState);

        // init comes first; BaseMvpActivity creates its presenter here, so initView and initData
        // can already use it.
        init();
        initView();
        initData();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration cfg = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // 防止系统调整字体大小导致页面错乱
        if (cfg.fontScale != 1) {
            cfg.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = createConfigurationContext(cfg).getResources();
                dm.scaledDensity = dm.density * cfg.fontScale;
            } else {
                res.updateConfiguration(cfg, dm);
            }
        }
        return res;
    }

    protected void requestTranslucentStatusBar(@ColorInt int statusBarColor, boolean lightMode) {
        StatusBarHelper.setStatusBarStyle(this, statusBarColor, lightMode);
    }

    protected abstract int setContentLayoutRes();

    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 是否支持右滑finish
     */
    protected boolean supportSwipeBack() {
        return true;
    }

    protected int setNavigationBarColor() {
        return Color.BLACK;
    }

    /**
     * finish
     */
    public void finish(View view) {
        // The View parameter lets a layout's onClick attribute close the screen through the normal
        // back handling.
        onBackPressed();
    }

    /**
     * 添加一个标记，指示系统进入沉浸模式。
     * <p>
     * FLAG_FULLSCREEN  是否全屏显示
     * FLAG_HIDE_NAVIGATION  隐藏导航栏
     * FLAG_LAYOUT_STABLE  视图的布局状态是否相对稳定
     * FLAG_LAYOUT_HIDE_NAVIGATION  布局延伸到导航栏区域
     * FLAG_LAYOUT_FULLSCREEN  全屏展示，状态栏会被覆盖
     * FLAG_IMMERSIVE_STICKY  在该模式下，系统栏可隐藏，同时系统栏会在用户与系统栏交互后再次隐藏
     */
    protected void requestImmersiveMode() {
        View decorView = getWindow().getDecorView();
        // Hides both system bars and lays content out behind them. The sticky immersive flag lets
        // the bars reappear briefly on a swipe and then hide again.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  // hide nav bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE  // 视图的布局状态是否相对稳定
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 系统栏可隐藏，用户与系统栏交互后会再次隐藏
        ;
        decorView.setSystemUiVisibility(uiFlags);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removal happens only when the activity is really finishing; a pause caused by another
        // activity on top keeps its stack entry.
        if (isFinishing()) {
            ActivityStackManager.remove(mWeakReference);
        }
    }
}
