/*
 * Signs the user in by phone and password, or through Alipay or WeChat authorization, and links
 * out to registration, fast phone-number login and password recovery. Button handlers check input
 * and hand off to LoginPresenter, which answers through the LoginView callbacks. onLoginSuccess
 * opens the main screen, and thirdPartyNeedRegister opens RegisterActivity with the third-party
 * data. initView must call initListener, because the results of the LoginManager flows started by
 * ivApliay and ivWechat come back only through the listeners registered there.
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
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.LoginPresenter;
import com.dravedex.simplechat.ui.user.person.bean.AlipayLoginBean;
import com.dravedex.simplechat.widgets.EmptyChecker;
import com.dravedex.simplechat.widgets.utils.LoginManager;
import com.dravedex.simplechat.widgets.utils.pay.AuthResult;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class LoginActivity extends BaseMvpActivity<AccountContract.LoginView, LoginPresenter> implements AccountContract.LoginView {

    public static void start(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        context.startActivity(i);
    }
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @Override
    protected void init() {
        super.init();
        AndroidBug5497Workaround.assistActivity(this);
    }
    @Override
    protected void initView() {
        // Html.fromHtml renders the font tag, so only the word inside it shows in #FFCC00.
        tvRegister.setText(Html.fromHtml("未注册账号, 立即<font color='#FFCC00'>注册</font>"));
        initListener();
    }
    @Override
    protected void initData() {
    }
    @OnClick(R.id.tvLogin)
    void tvLogin() {
        // The phone is trimmed, but the password is taken exactly as typed, spaces included.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // EmptyChecker is given the prompt text, and a true result means the field is empty and
        // stops the login.
        if (EmptyChecker.isEmpty(phone, "请输入手机号"))
            return;
        // Only a number that is too short is rejected here: 10 digits stops, while 11 or more
        // passes on to the password check.
        if (phone.length() < 11) {
            ToastHelper.show("请输入完整的手机号");
            return;
        }
        if (EmptyChecker.isEmpty(password, "请输入密码"))
            return;
        getPresenter().login(phone, password);
    }
    @OnClick(R.id.tvRegister)
    void tvRegister() {
        // A null bundle opens plain registration, unlike thirdPartyNeedRegister, which passes the
        // third-party data.
        RegisterActivity.start(this, null);
    }
    @OnClick(R.id.tvFastLogin)
    void tvFastLogin() {
        PhoneNumberLoginActivity.start(this);
    }
    @OnClick(R.id.ivApliay)
    void ivApliay() {
        // Only starts the Alipay flow; the result arrives in the callback set in initListener.
        LoginManager.getInstance().alipayLogin(this);
    }
    @OnClick(R.id.ivWechat)
    void ivWechat() {
        LoginManager.getInstance().umLogin(this);
    }

    @OnClick(R.id.tvForgetPassword)
    void tvForgetPassword() {
        ForgetPasswordActivity.start(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }
    @Override
    public void onLoginSuccess() {
        // Returns to the main screen, closing the screens above it.
        MainActivity.start(this);
    }
    @Override
    public void thirdPartyNeedRegister(TrdPartyBundle bundle) {
        //到注册页面
        RegisterActivity.start(this, bundle);
    }

    @Override
    public void onAlipayAuthSuccess(AlipayLoginBean bean) {
        //进行三方登录
        getPresenter().thirdPartyLogin(TrdPartyBundle.createAliPayBundle(bean.getOpenid(), "", bean.getAvatar()));
    }

    private void initListener() {
        //支付宝授权回调
        LoginManager.getInstance().setOnAlipayCallBackListener(new LoginManager.OnAlipayCallBackListener() {
            @Override
            public void requestSuccess(AuthResult result) {
                // Only the auth code is passed on here. onAlipayAuthSuccess is where an Alipay
                // bundle is built and thirdPartyLogin is called.
                getPresenter().alipayAuth(result.getAuthCode());
            }

            @Override
            public void requestError(String message) {
                ToastHelper.show(message);
            }
        });
        //微信授权回调
        LoginManager.getInstance().setOnUmLoginCallBackListener(new LoginManager.OnUmLoginCallBackListener() {
            @Override
            public void umWxLoginSuccess(String openId, String accessToken, String name) {
                // The WeChat bundle is built from openId and name, with an empty third field.
                getPresenter().thirdPartyLogin(TrdPartyBundle.createWeChatBundle(openId, name, ""));
            }
            @Override
            public void umWxLoginCance() {
            }
            @Override
            public void umWxLoginError() {
            }
        });
    }
}
