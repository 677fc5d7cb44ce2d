/*
 * Displays a fixed bottom-anchored dialog whose only behaviour is closing through its cancel
 * button. The dialog and view are built lazily in init(), which show() and dismiss() both call
 * first, so either can be called first.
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

public class BankCardView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    public BankCardView(Context context) {
        super();
        mContext = context;
    }

    private void init() {
        // Runs once; later calls reuse the same Dialog and listener.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.bank_card_view_layout, null);
            mDialog.setContentView(mView);

            mView.findViewById(R.id.cance_img).setOnClickListener(view -> {
                dismiss();
            });
        }
    }

    public void show() {
        init();
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomInAnimation);
            // 去掉Dialog上下左右的padding
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // Width is 90% of the display width truncated to int, so 720 px gives 648; height
            // wraps the content.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度占屏90%
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            // 高度自适应
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

}
