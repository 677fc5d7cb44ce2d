/*
 * Lets the user pick an education level from a wheel and saves the choice through
 * InvestigateEducationPresenter. initView styles the wheel and sets up retry, initData shows
 * loading and asks the presenter for the list, and onGetEducationList stores that list and fills
 * the wheel with the titles. Confirm sends the chosen entry's id. When the presenter reports the
 * save done, or when the user skips, the flow moves on to InvestigateDoneActivity and this screen
 * closes. Timeouts and lost network show the error layout, whose retry reruns initData.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.account.components.bean.EducationBean;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.InvestigateEducationPresenter;

import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.widgets.DataStateLayout;

public class InvestigateEducationActivity extends BaseMvpActivity<AccountContract.InvestigateEducationView, InvestigateEducationPresenter> implements AccountContract.InvestigateEducationView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.wheelView)
    WheelView wheelView;

    /**
     * Null until onGetEducationList runs; tvConfirm reads it by the wheel's current index.
     */
    List<EducationBean> educationList;

    public static void start(Context context) {
        Intent i = new Intent(context, InvestigateEducationActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initView() {
        stateLayout.setOnTryAgainListener(this::initData);

        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.setAlphaGradient(true);
        wheelView.setDividerColor(0xFF333333);
        wheelView.setTextSize(15.f);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(2.6f);
        wheelView.setTextColorOut(0xFFAAAAAA);
        wheelView.setTextColorCenter(0xFFFFCC00);
        wheelView.isCenterLabel(true);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getPresenter().getEducationList();
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateDoneActivity.start(this);
        finish();
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // Does nothing while the list is still loading (null) or came back empty, since there is
        // no entry to pick.
        if (educationList == null || educationList.isEmpty())
            return;
        int index = wheelView.getCurrentItem();
        EducationBean bean = educationList.get(index);
        getPresenter().setUserBasics(bean.id);
    }

    @Override
    public void onModifyComplete() {
        tvSkip();
    }

    @Override
    public void onGetEducationList(List<EducationBean> educationList) {
        stateLayout.showContentLayout();
        this.educationList = educationList;
        // Each row shows a bean's title, produced by mapping the list with ArrayUtils.listToList.
        wheelView.setAdapter(new ArrayWheelAdapter<>(ArrayUtils.listToList(educationList, bean -> bean.title)));
        wheelView.requestLayout();;
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_education;
    }

    @Override
    protected InvestigateEducationPresenter createPresenter() {
        return new InvestigateEducationPresenter();
    }

    /**
     * Empty so back presses are ignored; the user leaves only through skip or a completed save.
     */
    @Override
    public void onBackPressed() {

    }
}
