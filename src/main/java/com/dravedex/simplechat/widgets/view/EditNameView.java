/*
 * Shows a bottom-anchored dialog built from edit_name_view_layout whose only wired control is a
 * cancel image that closes it. The dialog is inflated lazily by show or dismiss and reused
 * afterwards.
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

public class EditNameView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    public EditNameView(Context mContext) {
        this.mContext = mContext;
    }

    private void init(){
        // If either the dialog or the view is missing, both are rebuilt, so later calls reuse the
        // single inflated layout.
        if (mDialog==null||mView==null){
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.edit_name_view_layout, null);
            mDialog.setContentView(mView);
            // Cancel goes through dismiss, which calls init again but finds the dialog already
            // built.
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
        }
    }

    public void show(){
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.BottomInAnimation);  //添加动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // This is 90% of the screen width, truncated to an int: 720 px becomes 648.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss(){
        init();
        mDialog.dismiss();
    }
}
