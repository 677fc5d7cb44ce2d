/*
 * Centered confirmation dialog whose ok button reports to an OnButtonClickListener and whose
 * cancel button closes it. The Dialog and view are created once in init and reused; the listener
 * field is read at click time, so setOnButtonClickListener works before or after show.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravedex.simplechat.R;

public class LoginOutView {
    private View mView;
    private Context mContext;
    private Dialog mDialog;
    private OnButtonClickListener onButtonClickListener;

    public LoginOutView(Context context) {
        mContext = context;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.login_out_view_layout, null);
            /*确定*/
            mView.findViewById(R.id.ok_tv).setOnClickListener(view -> {
                /*确认按钮*/
                if (onButtonClickListener != null)
                onButtonClickListener.onLogOut(mDialog);
            });
            /*取消*/
            mView.findViewById(R.id.cancel_tv).setOnClickListener(view -> mDialog.dismiss());
            // Both buttons are wired before the view is attached; ok only calls onLogOut, leaving
            // dismissal to the listener, and does nothing when no listener is set.
            mDialog.setContentView(mView);
        }
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 74% of screen width, truncated: 1080 px gives 799 px. No window animation is set,
            // unlike the bottom sheets.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.74);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onLogOut(Dialog dialog);
    }
}
