/*
 * Shows two editable plans and keeps them in step with the server through PlanPresenter.
 * lazyLoadData asks for the stored plans, and onGetUserPlan writes them into the fields. The save
 * button sends both fields' current text, and onSetUserPlan confirms with a toast.
 */
package com.dravedex.simplechat.ui.user;

import android.widget.EditText;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.components.bean.PlanResultBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.components.presenter.PlanPresenter;

import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.tools.ToastHelper;

/**
 * 计划: the day plan and the week plan, read from and saved to the server.
 */
public class PlanFragment extends BaseMvpFragment<UserContract.PlanView, PlanPresenter> implements UserContract.PlanView {
    private EditText etDayPlan;
    private EditText etWeekPlan;

    public static PlanFragment newInstance() {
        return new PlanFragment();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initView() {
        // getView() is used here, so initView must run after the fragment's view exists.
        etDayPlan = getView().findViewById(R.id.etDayPlan);
        etWeekPlan = getView().findViewById(R.id.etWeekPlan);
        // Both plans are always sent together, even when only one changed or either is empty.
        getView().findViewById(R.id.tvSavePlan).setOnClickListener(v ->
                getPresenter().setUserPlan(etDayPlan.getText().toString(), etWeekPlan.getText().toString()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoadData() {
        // Loading runs in the lazy hook rather than in initData, so the request goes out only when
        // the base class calls it.
        getPresenter().getUserPlan(true);
    }

    @Override
    protected PlanPresenter createPresenter() {
        return new PlanPresenter();
    }

    @Override
    public void onGetUserPlan(PlanResultBean data) {
        // Server values overwrite anything typed before the answer arrived.
        etDayPlan.setText(data.dayPlan);
        etWeekPlan.setText(data.weekPlan);
    }

    @Override
    public void onSetUserPlan() {
        ToastHelper.show(getString(R.string.user_plan_saved));
    }
}
