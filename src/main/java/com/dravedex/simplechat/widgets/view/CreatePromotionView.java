/*
 * Offers a bottom-anchored chooser dialog with two entries, each of which closes the dialog and
 * opens a different promotion activity. As in the other sheets, init() builds and wires the view
 * once, and both show() and dismiss() call it first. The activities are started from the Context
 * passed to the constructor.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.promotion.AppAdvertiseActivity;
import com.dravedex.simplechat.ui.promotion.CreateGoodsActivity;

public class CreatePromotionView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    public CreatePromotionView(Context context) {
        super();
        mContext = context;
    }

    private void init() {
        // Both fields are assigned together, so the view and its three listeners are created on
        // the first call only.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.create_promotion_view_layout, null);
            mDialog.setContentView(mView);

            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());

            //创建广告
            mView.findViewById(R.id.create_advertise_tv).setOnClickListener(view -> {
                // The sheet is dismissed before the activity is started, so it is not left open
                // behind the new screen.
                dismiss();
                mContext.startActivity(new Intent(mContext, AppAdvertiseActivity.class));
            });

            //创建推广
            mView.findViewById(R.id.create_goods_tv).setOnClickListener(view -> {
                dismiss();
                mContext.startActivity(new Intent(mContext, CreateGoodsActivity.class));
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
            // Narrower than the other bottom sheets: 80% of the display width cast down to int, so
            // 1080 px gives 864.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度占屏80%
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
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
