/*
 * Shows a bottom-anchored dialog for changing the phone number with a verification code.
 * ButterKnife binds the phone field, code field and countdown view when init first inflates the
 * layout, and the phone field is pre-filled from originalPhone at that time. Requesting a code and
 * confirming both reject empty input and a number equal to the original before calling the
 * Callback. The caller is expected to call notifySMSHasSend once the code is sent, and to dismiss
 * the dialog after a successful change.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.CountdownTextView;
import com.dravedex.simplechat.widgets.EmptyChecker;

import org.privirix.core.tools.ToastHelper;

public class EditTelephoneView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;
    private Callback callback;
    /**
     * Used both to pre-fill the phone field and to block a request with the unchanged number.
     */
    private String originalPhone;

    public EditTelephoneView(Context mContext) {
        this.mContext = mContext;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.edit_telephone_view_layout, null);
            ButterKnife.bind(this, mView);
            // The pre-fill happens only on first init, so setOriginalPhone must be called before
            // the first show or dismiss.
            etPhone.setText(originalPhone);
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
        }
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha() {
        String phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入电话号码")) {
            return;
        }
        // The comparison is exact after trimming the input: with original "123", typing " 123 " is
        // rejected, while "1234" goes through.
        if (phone.equals(originalPhone)){
            ToastHelper.show("和原手机号一致，无需修改");
            return;
        }

        if (callback != null) {
            // The countdown is not started here; it starts only when the caller reports the
            // message as sent via notifySMSHasSend.
            callback.needGetCaptcha(phone);
        }
    }

    @OnClick(R.id.ivConfirm)
    void ivConfirm() {
        String phone = etPhone.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入电话号码")) {
            return;
        }
        if (EmptyChecker.isEmpty(captcha, "请输入验证码")) {
            return;
        }
        // The same check is repeated on confirm, so an unchanged number cannot be submitted even
        // with a code entered.
        if (phone.equals(originalPhone)){
            ToastHelper.show("和原手机号一致，无需修改");
            return;
        }

        if (callback!=null){
            // The dialog is passed along so the caller can close it once the change succeeds.
            callback.requestModifyPhone(mDialog,phone,captcha);
        }
    }

    public void setOriginalPhone(String originalPhone) {
        this.originalPhone = originalPhone;
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.BottomInAnimation);  //添加动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void notifySMSHasSend() {
        // tvCaptcha is bound in init, so this must come after the dialog has been shown once; 60
        // is handed to the countdown view as given.
        tvCaptcha.startCountdown(60);
    }

    public interface Callback {
        void requestModifyPhone(Dialog mDialog,String phone, String captcha);

        void needGetCaptcha(String phone);
    }
}
