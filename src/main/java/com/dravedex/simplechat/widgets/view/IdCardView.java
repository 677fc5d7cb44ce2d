/*
 * Bottom sheet dialog that only displays the id_cardview_layout and closes from its cance_img
 * view, with no callbacks. The Dialog is built lazily on the first show or dismiss call and reused
 * afterwards, and show sizes the window to 90% of the screen width.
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

public class IdCardView {
    private View mView;
    private Context mContext;
    private Dialog mDialog;

    public IdCardView(Context context) {
        mContext = context;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.id_cardview_layout, null);
            mDialog.setContentView(mView);

            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
        }
    }

    public void show() {
        init();
        // Window attributes are set after show(), so they are reapplied on every showing.
        mDialog.show();
        Window window = mDialog.getWindow();


        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }
}
