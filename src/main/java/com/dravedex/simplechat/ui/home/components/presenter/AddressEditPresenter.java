/*
 * Saves a user address: the fields are posted as one JSON body, the view's loading indicator is
 * shown until the reply comes back, and then the view is told through onSetUserAddress or the
 * server message is toasted.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

// 编辑地址presenter
public class AddressEditPresenter extends BasePresenter<HomeContract.AddressEditView> {

    /**
     * The address text is sent under the key "detail". isDefault is sent as a number: true gives 1
     * and false gives 0.
     */
    public void setUserAddress(String id, String realName, String phone, String province,
                               String city, String area, String address, boolean isDefault) {
        RequestBody body = JSONReqParams.construct()
                .put("id", id)
                .put("real_name", realName)
                .put("phone", phone)
                .put("province", province)
                .put("city", city)
                .put("area", area)
                .put("detail", address)
                .put("is_default", isDefault ? 1 : 0)
                .buildRequestBody();
        // Loading is shown only after the body is built. It is hidden before the result is
        // checked, so it clears on both success and failure.
        getView().showLoading();
        addTask(RetrofitUtil.service().setUserAddress(body), data -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                getView().onSetUserAddress();
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

}
