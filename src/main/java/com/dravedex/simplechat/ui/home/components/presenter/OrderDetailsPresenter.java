/*
 * Fetches, confirms receipt of, and deletes an order for the order details view. Each method sends
 * its ids in a JSON body and parses the reply into a StringRespond. On success it calls the
 * matching view method; any non-OK reply toasts the server message. None shows a loading
 * indicator.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.OrderDetailsBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class OrderDetailsPresenter extends BasePresenter<HomeContract.OrderDetailsView> {

    /**
     * oid and orderId are sent under oid and order_id. An OK reply becomes OrderDetailsBean for
     * onGetOrderInfo.
     */
    public void getOrderInfo(String oid, String orderId) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("oid",oid)
                .put("order_id",orderId)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getOrderInfo(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                OrderDetailsBean detailsBean = new Gson().fromJson(respond.data, OrderDetailsBean.class);
                getView().onGetOrderInfo(detailsBean);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    /**
     * Calls receivingGoods with just the oid. The view is told only of success, through
     * onConfirmReceive.
     */
    public void confirmReceive(String oid) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("oid",oid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().receivingGoods(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                getView().onConfirmReceive();
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    /**
     * On success the view is told through onProductDeleted and gets no data back.
     */
    public void delProductOrder(String oid) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("oid", oid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().delProductOrder(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                getView().onProductDeleted();
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }


}
