/*
 * Shows the last screen of the investigate flow: start opens it, the confirm button leads to the
 * main screen, and back presses are ignored.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.MainActivity;

import org.privirix.core.base.BaseActivity;

public class InvestigateDoneActivity extends BaseActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, InvestigateDoneActivity.class);
        context.startActivity(i);
    }

    /**
     * Confirm goes back to the main screen, which closes the screens above it.
     */
    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        MainActivity.start(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_done;
    }

    /**
     * Left empty so the back button cannot leave this screen; tvConfirm is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void init() {

    }
}
