/*
 * First step of registration: collects a phone number and an SMS code, validates them, and passes
 * both with an optional TrdPartyBundle to SetPasswordActivity. The code is not verified on this
 * screen. Sending the code goes through RegisterPresenter, which calls onSendCaptcha to start a
 * 60-second countdown. The agreement and privacy links open fixed pages in GeneralWebViewActivity,
 * and the login link opens LoginActivity without closing this screen.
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
import com.dravedex.simplechat.tools.AndroidBug5497Workaround;
import com.dravedex.simplechat.tools.GeneralWebViewActivity;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.RegisterPresenter;
import com.dravedex.simplechat.widgets.CountdownTextView;
import com.dravedex.simplechat.widgets.EmptyChecker;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class RegisterActivity extends BaseMvpActivity<AccountContract.RegisterView, RegisterPresenter>
        implements AccountContract.RegisterView{
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    CountdownTextView tvCaptcha;
    /**
     * Read from the start intent in init; null when no bundle was given, as when
     * PhoneNumberLoginActivity passes null. It is handed on unchanged to SetPasswordActivity.
     */
    private TrdPartyBundle trdPartyBundle;

    public static void start(Context context, TrdPartyBundle bundle) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // A null bundle is allowed; getSerializableExtra then returns null in init.
        intent.putExtra("trdPartyBundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        AndroidBug5497Workaround.assistActivity(this);
        // Read in init, before any click can use it in tvNextStep.
        trdPartyBundle = (TrdPartyBundle) getIntent().getSerializableExtra("trdPartyBundle");
    }

    @Override
    protected void initView() {
        tvLogin.setText(Html.fromHtml("已有账号, 立即<font color='#FFCC00'>登录</font>"));
        // String.format places the agreement title inside the coloured brackets before the HTML is
        // rendered.
        tvProtocol.setText(Html.fromHtml(String.format("点“下一步”即视为同意签署<font color='#FFCC00'>《%s》</font>", "用户协议")));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tvCaptcha)
    void tvCaptcha() {
        String phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入手机号")) {
            return;
        }
        // Only the minimum length is enforced; longer or non-digit input passes.
        if (phone.length() < 11) {
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        getPresenter().requestSendSMS(phone);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register;
    }


    @OnClick(R.id.tvProtocol)
    void tvProtocol() {
        // Fixed page for the user agreement, shown in the in-app web view.
        String url = "http://app.example/index/index/article/id/1.html";
        GeneralWebViewActivity.start(this, url);
    }

    @OnClick(R.id.tvPrivacyProtocol)
    void tvPrivacyProtocol() {
        // Same web view, with a different fixed page for the privacy terms.
        String url = "http://app.example/index/index/article/id/3.html";
        GeneralWebViewActivity.start(this, url);
    }

    @OnClick(R.id.tvLogin)
    void tvLogin() {
        // Starts LoginActivity and leaves this screen on the back stack.
        LoginActivity.start(this);
    }

    @OnClick(R.id.tvNextStep)
    void tvNextStep() {
        // Both values are trimmed, so a code typed with trailing spaces still counts.
        String phone = etPhone.getText().toString().trim();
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
        // Moves on without checking the code; it goes forward to SetPasswordActivity with the
        // phone and the bundle, which may be null.
        SetPasswordActivity.start(this, phone, captcha, trdPartyBundle);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onSendCaptcha() {
        // Runs only when the presenter reports the code was sent.
        tvCaptcha.startCountdown(60);
    }

}
