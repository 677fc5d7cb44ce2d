/*
 * Asks the user for gender and saves it through InvestigateGenderPresenter: llBoy passes 1 and
 * llGirl passes 2 to setUserBasics. When the presenter reports the save done, onModifyComplete
 * reuses tvSkip. Saving and skipping therefore both open InvestigateBirthdayActivity and close
 * this screen.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.InvestigateGenderPresenter;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class InvestigateGenderActivity extends BaseMvpActivity<AccountContract.InvestigateGenderView, InvestigateGenderPresenter> implements AccountContract.InvestigateGenderView {

    public static void start(Context context) {
        Intent i = new Intent(context, InvestigateGenderActivity.class);
        context.startActivity(i);
    }

    @OnClick(R.id.llBoy)
    void llBoy() {
        getPresenter().setUserBasics(1);
    }

    @OnClick(R.id.llGirl)
    void llGirl() {
        getPresenter().setUserBasics(2);
    }

    /**
     * Finishing after starting the next screen takes this one off the back stack.
     */
    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateBirthdayActivity.start(this);
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onModifyComplete() {
        tvSkip();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_gender;
    }

    @Override
    protected InvestigateGenderPresenter createPresenter() {
        return new InvestigateGenderPresenter();
    }

    /**
     * Back presses are ignored, so the user must choose or skip.
     */
    @Override
    public void onBackPressed() {

    }
}
