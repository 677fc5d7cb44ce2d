/*
 * Bottom sheet dialog that asks for an amount and passes the trimmed input text to an
 * OnGetMoneyListener. init builds the Dialog and its view once, and show and dismiss both call it,
 * so one instance, including any typed text, is reused across showings. show applies gravity,
 * animation and a 90% width after the dialog is shown.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravedex.simplechat.R;

import org.privirix.core.tools.ToastHelper;

public class GoldTransferView {
    private View mView;
    private Context mContext;
    private Dialog mDialog;
    private EditText money_input_et;

    /*回显接口*/
    public OnGetMoneyListener onGetMoneyListener;

    /*回显接口*/
    public interface OnGetMoneyListener {
        void ResponseMoney(Dialog dialog, String memo);
    }

    /**
     * 传入监听*/
    public void setOnGetMoneyListener(OnGetMoneyListener onGetMoneyListener) {
        this.onGetMoneyListener = onGetMoneyListener;
    }

    public GoldTransferView(Context context) {
        mContext = context;
    }

    private void init() {
        // Both fields are built together, so after the first call this guard skips everything and
        // listeners are attached only once.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.gold_transfer_view_layout, null);
            money_input_et = mView.findViewById(R.id.money_input_et);

            mView.findViewById(R.id.tvCancel).setOnClickListener(view ->
                    /*关闭弹窗*/
                    mDialog.dismiss());
            mView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty trimmed entry is rejected; any other text reaches the listener
                    // unchanged apart from trimming.
                    if (TextUtils.isEmpty(money_input_et.getText().toString().trim())) {
                        /*转账金额为空*/
                        ToastHelper.show("金币不能为空");
                        return;
                    }
                    // Confirm does not dismiss; the listener gets mDialog so it can close it.
                    if (onGetMoneyListener != null) {
                        onGetMoneyListener.ResponseMoney(mDialog, money_input_et.getText().toString().trim());
                    }
                }
            });
            mDialog.setContentView(mView);
        }
    }

    public void show() {
        init();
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
        // Calling dismiss before show still builds the dialog first, so mDialog is never null
        // here.
        init();
        mDialog.dismiss();
    }
}
