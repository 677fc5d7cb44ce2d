/*
 * Handles three address-list requests for the view: loading the list, marking one address as
 * default, and deleting one. They treat the loading indicator differently. getUserAddress always
 * hides it when the reply arrives. setDefaultAddress and delUserAddress hide it only on failure
 * and leave it showing on success, so the view's onSetDefaultAddress or onDeletedAddress handling
 * has to deal with it.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

// 地址列表presenter
public class AddressListPresenter extends BasePresenter<HomeContract.AddressListView> {

    /**
     * Passing false skips showing the indicator, for example for a quiet refresh. hideLoading
     * still runs when the reply arrives.
     */
    public void getUserAddress(boolean showLoading) {
        if (showLoading) {
            getView().showLoading();
        }
        addTask(RetrofitUtil.service().getUserAddress(), data -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                // A TypeToken keeps the generic element type, List of UserAddressBean, which plain
                // Class objects lose at runtime. Without it, Gson would not return UserAddressBean
                // items.
                Type type = new TypeToken<List<UserAddressBean>>() {
                }.getType();
                // respond.data is expected to hold a JSON array of address objects.
                List<UserAddressBean> addrList = new Gson().fromJson(respond.data, type);
                getView().onGetUserAddress(addrList);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    // 设置默认地址
    public void setDefaultAddress(String id) {
        RequestBody body = JSONReqParams.construct().put("id", id).buildRequestBody();
        getView().showLoading();
        // On success this handler does not call hideLoading. Only the failure branch clears the
        // indicator.
        addTask(RetrofitUtil.service().setAddressDefault(body), data -> {
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                getView().onSetDefaultAddress();
            } else {
                ToastHelper.show(respond.msg);
                // The indicator is hidden only here, after the failure toast.
                getView().hideLoading();
            }
        });
    }

    // 删除地址
    public void delUserAddress(String id) {
        RequestBody body = JSONReqParams.construct().put("id", id).buildRequestBody();
        getView().showLoading();
        // As with setting the default, a successful delete leaves the loading indicator showing
        // and calls onDeletedAddress.
        addTask(RetrofitUtil.service().delUserAddress(body), data -> {
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                getView().onDeletedAddress();
            } else {
                ToastHelper.show(respond.msg);
                // Failure is the only path in this method that hides the indicator.
                getView().hideLoading();
            }
        });
    }

}
