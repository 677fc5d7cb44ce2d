/*
 * Onboarding step that asks for the user's birthday with a date picker. On confirm the date is
 * sent to the presenter as text; both onModifyComplete and skip open the area step and finish this
 * screen. Back is ignored, so the user can only leave by confirm or skip.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.InvestigateBirthdayPresenter;
import com.dravedex.simplechat.widgets.TimePickerView;

import java.util.Calendar;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class InvestigateBirthdayActivity
        extends BaseMvpActivity<AccountContract.InvestigateBirthdayView, InvestigateBirthdayPresenter>
        implements AccountContract.InvestigateBirthdayView {
    public static void start(Context context) {
        Intent intent = new Intent(context, InvestigateBirthdayActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.pickerView)
    TimePickerView pickerView;

    @Override
    protected void initView() {

    }

    @Override
    protected InvestigateBirthdayPresenter createPresenter() {
        return new InvestigateBirthdayPresenter();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        int year = pickerView.getDate().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the calendar month, for example 0 for
        // January becomes 1.
        int month = pickerView.getDate().get(Calendar.MONTH) + 1;
        int day = pickerView.getDate().get(Calendar.DAY_OF_MONTH);
        // No zero padding is added, so 5 January 1990 is sent as "1990-1-5".
        getPresenter().setUserBasics(year + "-" + month + "-" + day);
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateAreaActivity.start(this);
        finish();
    }

    @Override
    public void onModifyComplete() {
        // Once the birthday is saved, the flow takes the same route as a skip.
        tvSkip();
    }

    /**
     * Left empty so Back can't leave this step.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_birthday;
    }
}
