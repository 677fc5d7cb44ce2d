/*
 * SMS-code login screen: the phone number is trimmed and must be non-empty with at least 11
 * characters before the presenter is asked to send a code or log in. The presenter reports back
 * through onSendCaptcha, which starts a 60-second countdown on the code button, and through
 * onLoginSuccess, which opens MainActivity. Taps on the links open registration, with no
 * third-party bundle, or password login, and leave this screen open beneath them.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.PhoneNumberLoginPresenter;
import com.dravedex.simplechat.widgets.CountdownTextView;
import com.dravedex.simplechat.widgets.EmptyChecker;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class PhoneNumberLoginActivity extends BaseMvpActivity<AccountContract.PhoneNumberLoginView, PhoneNumberLoginPresenter>
        implements AccountContract.PhoneNumberLoginView {
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;

    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneNumberLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Html.fromHtml renders the font tag, so only the last word is coloured.
        tvRegister.setText(Html.fromHtml("未注册账号, 立即<font color='#FFCC00'>注册</font>"));
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha() {
        // Trimmed, so " 13800138000 " passes the length check as 11 characters.
        String phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return;
        }
        // Only a lower bound is checked: a 10-character entry is rejected, while a 12-character
        // one or one that is not digits passes.
        if (phone.length() < 11) {
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        getPresenter().requestSendSMS(phone);
    }

    @OnClick(R.id.tvLogin)
    void tvLogin() {
        String phone = etPhone.getText().toString().trim();
        // The code is read before the phone is checked, but it is only used once all checks pass.
        String captcha = etCaptcha.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return;
        }
        if (phone.length() < 11) {
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        if (EmptyChecker.isEmpty(captcha, "请输入验证码")) {
            return;
        }
        // Does not check that a code was requested on this screen; the presenter receives whatever
        // was typed.
        getPresenter().login(phone, captcha);
    }

    @OnClick(R.id.tvRegister)
    void tvRegister() {
        // A null bundle starts registration without third-party account data.
        RegisterActivity.start(this, null);
    }

    @OnClick(R.id.tvPasswordLogin)
    void tvPasswordLogin() {
         // This activity is not finished, so Back from LoginActivity returns here.
         LoginActivity.start(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_phone_number_login;
    }

    @Override
    protected PhoneNumberLoginPresenter createPresenter() {
        return new PhoneNumberLoginPresenter();
    }

    @Override
    public void onSendCaptcha() {
        // The countdown starts only when the presenter calls back, not on the tap itself.
        tvCaptcha.startCountdown(60);
    }

    @Override
    public void onLoginSuccess() {
         // Returns to the main screen, closing the screens above it.
         MainActivity.start(this);
    }
}
