/*
 * Centered dialog showing a gold amount prefixed with "x ", closed by tapping know_tv. The amount
 * comes from the constructor and is written in init during onCreate; setContent looks the views up
 * again and writes a new amount.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravedex.simplechat.R;

public class GoldCponsDialog extends BaseDialog {

    private TextView gold_tv;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.gold_cpons_dialog_layout;
    }

    public GoldCponsDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content=content;
        setCancelable(false);

    }
    @Override
    public void init() {
        gold_tv = this.findViewById(R.id.gold_tv);
        findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gold_tv.setText("x "+content);
    }

    /**
     * Calls init again to find the views, so the content view must already be set; it also
     * re-registers the click listener.
     */
    public void setContent(String content) {
          init();
          gold_tv.setText("x "+content);
    }

    @Override
    public void setWindowAnim() {
        window.setWindowAnimations(R.style.DialogCenterAnimation);
    }

    @Override
    public void setWindowAttr(layoutMode layoutMode) {
        // Super first clears decor padding and sets full width; the lines below then center the
        // window and narrow it to 70% of screen width, e.g. 756 of 1080 pixels.
        super.setWindowAttr(layoutMode);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int)(mContext.getResources().getDisplayMetrics().widthPixels*0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
