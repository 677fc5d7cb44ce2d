/*
 * Onboarding step that asks for the user's region with a three-level province, city and area
 * picker. initData fills the picker from the AreaPickHelper cache, or asks the presenter for the
 * city list; onGetCityList then caches that list and shows it. The selected names go to the
 * presenter. Either onModifyComplete or a tap on skip moves on to InvestigateInterestActivity and
 * finishes this screen, and Back does nothing.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.area.Area;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.bean.area.City;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.InvestigateAreaPresenter;
import com.dravedex.simplechat.widgets.picker.PickerView;

import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class InvestigateAreaActivity
        extends BaseMvpActivity<AccountContract.InvestigateAreaView, InvestigateAreaPresenter>
        implements AccountContract.InvestigateAreaView {
    public static void start(Context context) {
        Intent intent = new Intent(context, InvestigateAreaActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.pickerView)
    PickerView pickerView;

    @Override
    protected void initView() {
        // The indices are nested: options1 picks the province, options2 a city within it, options3
        // an area within that city. For example, (2, 0, 1) means the third province, its first
        // city and that city's second area. The names are sent, not the indices.
        pickerView.setOptionSelectListener((options1, options2, options3, v) -> {
            // Without cached data the selection is ignored, so a confirm before the list has
            // loaded sends nothing.
            if (AreaPickHelper.hasData()) {
                Province province = AreaPickHelper.provinces.get(options1);
                City city = province.city.get(options2);
                Area area = city.area.get(options3);
                getPresenter().setUserBasics(province.name, city.name, area.name);
            }
        });
    }

    @Override
    protected void initData() {
        if (!AreaPickHelper.hasData()) {
            getPresenter().getCityList();
        } else {
            pickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
        }
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // The presenter is not called here. It is called from the option-select listener set in
        // initView.
        pickerView.returnData();
    }

    @Override
    protected InvestigateAreaPresenter createPresenter() {
        return new InvestigateAreaPresenter();
    }

    @Override
    public void onGetCityList(List<Province> provinces) {
        // The list is cached before the picker is filled, so a later visit goes through the cached
        // branch of initData and makes no request.
        AreaPickHelper.setData(provinces);
        pickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
    }

    @Override
    public void onModifyComplete() {
        // Once the area is saved, the screen takes the same route as a skip.
        tvSkip();
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateInterestActivity.start(this);
        finish();
    }

    /**
     * Left empty so Back is ignored. Confirm or skip are the only ways out of this step.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_area;
    }
}
