/*
 * Fetches the province and city list for the area picker and passes it to the view as a list of
 * Province parsed from the response data.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;

public class AreaPickerPresenter extends BasePresenter<HomeContract.AreaPickerView> {

    /**
     * Unlike most presenters here, a failed response shows no toast. The handler only hides the
     * indicator and does not call the view.
     */
    public void getCityList() {
        getView().showLoading();
        addTask(RetrofitUtil.service().getCityList(), new Consumer<String>() {
            @Override
            public void accept(String respondJson) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(respondJson, getView());
                if (respond.isOK()) {
                    // The TypeToken keeps the List of Province type so that Gson builds Province
                    // objects.
                    Type type = new TypeToken<List<Province>>() {
                    }.getType();
                    List<Province> data = new Gson().fromJson(respond.data, type);
                    // Called only when isOK is true.
                    getView().onGetCityList(data);
                }
            }
        });
    }

}
