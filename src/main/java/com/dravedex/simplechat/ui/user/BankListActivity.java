/*
 * Shows the bank list screen from its layout and, when the title bar's right icon is tapped, shows
 * a new BankCardView built on this activity; the init, initData and initView hooks do nothing
 * here.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.view.BankCardView;

import org.privirix.core.base.BaseActivity;

public class BankListActivity extends BaseActivity {

    @OnClick(R.id.ivTitleBarRight)
    public void OnViewClicked(View view){
        // The id check ties the action to that one icon even though the handler receives any View.
        if(view.getId() == R.id.ivTitleBarRight)
            showAddCardView();
    }

    private void showAddCardView(){
        new BankCardView(this).show();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
