/*
 * Shows a list of settings entries, each opening another screen on click, plus a log-out entry
 * that first asks for confirmation in a dialog.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Intent;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.ModifyPasswordActivity;
import com.dravedex.simplechat.widgets.view.LoginOutView;

import org.privirix.core.base.BaseActivity;

/**
 * 设置 (opened from the Mine tab): general settings, password, blacklist and log out.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.ivTitleBarLeft).setOnClickListener(v -> finish());
        findViewById(R.id.general_set_rela).setOnClickListener(v -> startActivity(new Intent(this, GeneralSetActivity.class)));
        // Password change goes through ModifyPasswordActivity.start rather than a bare Intent.
        findViewById(R.id.modify_password_rela).setOnClickListener(v -> ModifyPasswordActivity.start(this));
        findViewById(R.id.black_list_rela).setOnClickListener(v -> startActivity(new Intent(this, BlackListActivity.class)));
        findViewById(R.id.logout_tv).setOnClickListener(v -> {
            LoginOutView loginOutView = new LoginOutView(this);
            // On confirm the dialog is dismissed first, then the user is logged out through
            // UserManager, and only then does this screen close.
            loginOutView.setOnButtonClickListener(dialog -> {
                dialog.dismiss();
                UserManager.instance().logout();
                finish();
            });
            loginOutView.show();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_set;
    }
}
