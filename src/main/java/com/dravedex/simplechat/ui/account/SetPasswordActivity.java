/*
 * Collects a new password twice and, if the two entries match, asks SetPasswordPresenter to
 * register with the phone, captcha and optional third-party bundle that start() put into the
 * launching Intent. init and initView read those extras back into fields. tvConfirm checks the
 * input and calls register, and the presenter answers through onRegistered, which opens the gender
 * step and closes this screen.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.SetPasswordPresenter;
import com.dravedex.simplechat.widgets.EmptyChecker;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class SetPasswordActivity extends BaseMvpActivity<AccountContract.SetPasswordView, SetPasswordPresenter> implements AccountContract.SetPasswordView {
    /**
     * The extra keys here must match the ones read in init and initView. trdPartyBundle may be
     * null for a plain phone registration; getSerializableExtra then gives null, and that null is
     * passed on to register.
     */
    public static void start(Context context, String phone, String captcha, TrdPartyBundle trdPartyBundle) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("captcha", captcha);
        intent.putExtra("trdPartyBundle", trdPartyBundle);
        context.startActivity(intent);
    }

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;

    private String phone;
    private String captcha;

    private TrdPartyBundle trdPartyBundle;

    @Override
    protected void init() {
        super.init();
        trdPartyBundle = (TrdPartyBundle) getIntent().getSerializableExtra("trdPartyBundle");
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        captcha = getIntent().getStringExtra("captcha");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_set_password;
    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    /**
     * Checks run in a fixed order: first field empty, then second field empty, then mismatch. Each
     * failure returns before the network call, so register only gets two identical strings that
     * passed both EmptyChecker checks. Example: "abc" and "abd" pass both emptiness checks and
     * stop at the mismatch toast.
     */
    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();

        if (EmptyChecker.isEmpty(password, "请输入密码")) {
            return;
        }

        if (EmptyChecker.isEmpty(passwordAgain, "请再次输入密码")) {
            return;
        }

        if (!password.equals(passwordAgain)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }

        getPresenter().register(phone, captcha, password, trdPartyBundle);
    }

    @Override
    public void onRegistered() {
        InvestigateGenderActivity.start(this);
        finish();
    }

}
