/*
 * Password reset screen. The user asks for an SMS code for a phone number, then submits phone,
 * code and new password to ForgetPasswordPresenter. Both click handlers reread all three fields
 * through getInputValue before checking them, so the checks always see the current text. The
 * presenter answers through onSendCaptcha, which starts the code button's 60-count countdown, and
 * through onModifySuccess, which opens the login screen.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.AndroidBug5497Workaround;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.ForgetPasswordPresenter;
import com.dravedex.simplechat.widgets.CountdownTextView;
import com.dravedex.simplechat.widgets.EmptyChecker;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class ForgetPasswordActivity
        extends BaseMvpActivity<AccountContract.ForgetPasswordView, ForgetPasswordPresenter>
        implements AccountContract.ForgetPasswordView {
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;

    @Override
    protected void init() {
        super.init();
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha() {
        getInputValue();
        // Asking for a code needs only the phone number. The handler stops if EmptyChecker reports
        // it empty.
        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return;
        }
        getPresenter().requestSendSMS(phone);
    }

    @OnClick(R.id.tvCommit)
    void tvCommit() {
        getInputValue();
        // The checks run in the order phone, code, password and stop at the first empty one. Note
        // that forgetPassword takes its arguments as phone, password, code.
        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return;
        }
        if (EmptyChecker.isEmpty(captcha, "请输入验证码")) {
            return;
        }
        if (EmptyChecker.isEmpty(password, "请输入密码")) {
            return;
        }
        getPresenter().forgetPassword(phone, password, captcha);
    }

    @Override
    public void onSendCaptcha() {
        // The countdown starts only when the presenter confirms the code was sent, not when the
        // button is tapped.
        tvCaptcha.startCountdown(60);
    }

    @Override
    protected void initData() {

    }

    /**
     * Copies of the input fields. They are refreshed only by getInputValue, so they can be out of
     * date between clicks.
     */
    private String phone, captcha, password;

    private void getInputValue() {
        phone = etPhone.getText().toString();
        captcha = etCaptcha.getText().toString();
        password = etPassword.getText().toString();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onModifySuccess() {
        // Opens the login screen but doesn't finish this one, so it stays on the back stack.
        LoginActivity.start(this);
    }
}
