/*
 * Password-change screen: reads the old password, the new one and its confirmation, and checks in
 * that order that none is empty and that the two new values match. It then sends an editPassword
 * request through the NetPresenterProxy, shows a loading state until the reply arrives, and
 * displays the server's message. The screen closes only when the reply reports success. The proxy
 * is created in init, so tvCommit relies on init having run.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.AndroidBug5497Workaround;
import com.dravedex.simplechat.tools.network.NetPresenterProxy;
import com.dravedex.simplechat.widgets.EmptyChecker;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    /**
     * Set in init; drives the loading indicator and runs the request task.
     */
    private NetPresenterProxy proxy;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        AndroidBug5497Workaround.assistActivity(this);

        proxy = NetPresenterProxy.inject(this);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tvCommit)
    void tvCommit() {
        // Passwords are taken as typed with no trim, unlike the phone fields on the other screens,
        // so spaces count as characters.
        String oldPassword = etOldPassword.getText().toString();
        // Checks return at the first empty field, so a tap with all three empty stops here and no
        // request is made.
        if (EmptyChecker.isEmpty(oldPassword, "请输入旧密码")) {
            return;
        }
        String newPassword = etNewPassword.getText().toString();
        if (EmptyChecker.isEmpty(newPassword, "请输入新密码")) {
            return;
        }
        String confirmPassword = etConfirmPassword.getText().toString();
        if (EmptyChecker.isEmpty(confirmPassword, "请再次确认密码")) {
            return;
        }
        // The comparison is exact and case-sensitive: "abc1" and "ABC1" fail here, and no request
        // is sent.
        if (!newPassword.equals(confirmPassword)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }
        // Loading is shown before the task is queued, and the callback below hides it.
        proxy.showLoading();
        // Sends all three values, including the confirmation that was already compared locally.
        proxy.addTask(
                RetrofitUtil.service().editPassword(JSONReqParams.construct()
                        .put("old_password", oldPassword)
                        .put("password", newPassword)
                        .put("confirm_password", confirmPassword)
                        .buildRequestBody()), (json) -> {
                    // Hidden before parsing so the indicator clears whether the reply is a success
                    // or not.
                    proxy.hideLoading();
                    StringRespond respond = StringRespond.parseFromJsonString(json, proxy);
                    ToastHelper.show(respond.msg);
                    // On a failed reply the screen stays open with the typed values, so the user
                    // can correct them after reading the message.
                    if (respond.isOK()) {
                        finish();
                    }
                });
    }
}
