/*
 * Centered dialog that only inflates the progress layout; it wires no views and adds nothing
 * beyond window sizing and animation.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.dravedex.simplechat.R;

public class ProgressLodindDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.progress_dialog_layout;
    }

    public ProgressLodindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void init() {

    }

    @Override
    public void setWindowAnim() {
        window.setWindowAnimations(R.style.DialogCenterAnimation);
    }

    @Override
    public void setWindowAttr(layoutMode layoutMode) {
        // Ignores the mode: centered, width 70% of the screen (a 1080-pixel display gives 756),
        // height wrapping the layout.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int)(mContext.getResources().getDisplayMetrics().widthPixels*0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
