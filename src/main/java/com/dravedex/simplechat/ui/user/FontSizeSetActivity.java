/*
 * Lets the user pick a font scale on a slider and previews it on three sample text views.
 * initClick first registers the slider callback, which turns a position into a scale and a preview
 * size. It then reads the saved scale to place the slider. Leaving through the title-bar back icon
 * stores the scale only when the position differs from the one the screen opened at. getResources
 * pins fontScale to 1.0, so the preview sizes are not multiplied again by the system font setting.
 */
package com.dravedex.simplechat.ui.user;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.DensityUtils;
import com.dravedex.simplechat.widgets.utils.FontSizeView;
import com.netease.nim.uikit.utils.SPUtils;

import org.privirix.core.base.BaseActivity;

/**
 * 字体大小设置页面
 */
public class FontSizeSetActivity extends BaseActivity {

    @BindView(R.id.fsv_font_size)
    FontSizeView fsvFontSize;

    @BindView(R.id.tv_font_size1)
    TextView tv_font_size1;
    @BindView(R.id.tv_font_size2)
    TextView tv_font_size2;
    @BindView(R.id.tv_font_size3)
    TextView tv_font_size3;

    private boolean isChange;//字体大小是否被修改了
    private float fontSizeScale; //字体大小缩放倍数
    private int defaultPos; //进度条位置

    @Override
    protected void init() {
        initClick();
    }

    @OnClick({R.id.ivTitleBarLeft})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarLeft:
                // isChange is set by the slider callback; when true, the scale is saved under the
                // same key that initClick reads back.
                if (isChange){
                    SPUtils.put(this,"字体大小调整",fontSizeScale);
                    finish();
                }else {
                    finish();
                }
                break;
        }
    }

    private void initClick() {
        // Position 0 gives 0.875, position 1 gives 1.0 and position 2 gives 1.125. The preview
        // size is the scale times the sp_stander dimension converted to whole sp. For example, if
        // that dimension is 16 sp, position 2 gives (int)(1.125*16) = 18.
        fsvFontSize.setChangeCallbackListener(pos -> {
            int size = getResources().getDimensionPixelSize(R.dimen.sp_stander);
            fontSizeScale = (float) (0.875 + pos * 0.125);
            int newSize = (int) (fontSizeScale * (int) DensityUtils.px2sp(FontSizeSetActivity.this, size));
            changeTextSize(newSize);
            isChange = !(pos == defaultPos);
        });
        // A stored scale at or below 0.5, including the default 0 when nothing is saved, falls
        // back to position 1, which is scale 1.0. A saved 1.125 maps back to (1.125-0.875)/0.125 =
        // 2.
        double fontsizeScale = (float) SPUtils.get(this,"字体大小调整",0f);
        if (fontsizeScale > 0.5){
            defaultPos = (int) ((fontsizeScale - 0.875) / 0.125);
        }else {
            defaultPos = 1;
        }
        fsvFontSize.setDefaultPosition(defaultPos);
    }

    private void changeTextSize(int pTextSize){
        tv_font_size1.setTextSize(pTextSize);
        tv_font_size2.setTextSize(pTextSize);
        tv_font_size3.setTextSize(pTextSize);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_font_size_set;
    }

    @Override
    public Resources getResources() {
        Resources resources=super.getResources();
        Configuration configuration=resources.getConfiguration();
        // Each call resets fontScale to 1.0 and pushes it into the resources, so
        // getDimensionPixelSize in the slider callback ignores the system font setting.
        configuration.fontScale=1.0f;
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }
}
