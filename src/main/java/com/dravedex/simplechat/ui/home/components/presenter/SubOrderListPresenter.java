/*
 * Fetches one page of orders filtered by status for the sub order list view. Status and page go in
 * a JSON body, and the parsed OrderListItemBean list is passed to onGetOrderList. Non-OK replies
 * toast the server message.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.OrderListItemBean;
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

public class SubOrderListPresenter extends BasePresenter<HomeContract.SubOrderListView> {

    public void getOrderList(int status,int page) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("status",status)
                .put("page",page)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getOrderList(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                // The TypeToken keeps the element type, so Gson builds OrderListItemBean objects
                // rather than generic maps. The list is passed on as parsed.
                Type type = new TypeToken<List<OrderListItemBean>>(){}.getType();
                List<OrderListItemBean> list = new Gson().fromJson(respond.data, type);
                getView().onGetOrderList(list);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
