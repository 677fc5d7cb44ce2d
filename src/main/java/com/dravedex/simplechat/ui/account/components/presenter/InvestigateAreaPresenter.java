/*
 * Loads the province list for the area step and then saves the chosen province, city and area.
 * getCityList parses respond.data into List<Province> and passes it to onGetCityList.
 * setUserBasics sends the three names to the shared setUserBasics endpoint and calls
 * onModifyComplete on success. Both methods show a loading indicator before the request and hide
 * it when the response arrives.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class InvestigateAreaPresenter extends BasePresenter<AccountContract.InvestigateAreaView> {
    public void getCityList() {
        getView().showLoading();
        addTask(RetrofitUtil.service().getCityList(), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                // On a failed response this callback neither toasts nor calls the view; only the
                // loading indicator is hidden.
                if (respond.isOK()) {
                    // The anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs to build Province objects for the list.
                    List<Province> provinces = new Gson().fromJson(respond.data, new TypeToken<List<Province>>() {
                    }.getType());
                    getView().onGetCityList(provinces);
                }
            }
        });
    }

    public void setUserBasics(String province, String city, String area) {
        RequestBody body = JSONReqParams.construct()
                .put("province", province)
                .put("city", city)
                .put("area", area)
                .buildRequestBody();

        getView().showLoading("更新中");
        addTask(RetrofitUtil.service().setUserBasics(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                // Unlike getCityList, this toasts the server message whether or not the update
                // succeeded.
                ToastHelper.show(respond.msg);

                if (respond.isOK()) {
                    getView().onModifyComplete();
                }
            }
        });
    }
}
