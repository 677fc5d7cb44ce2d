/*
 * Loads one comment on an order. oid and commentid are sent as oid and comment_id in a JSON body.
 * An OK reply is mapped with Gson to OrderCommentBean and passed to onGetOrderComment, and any
 * other reply toasts the server message. No loading indicator is shown.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.OrderCommentBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class OrderCommentListPresenter extends BasePresenter<HomeContract.OrderCommentListView> {

    public void getProductComment(String oid, String commentid) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("oid", oid)
                .put("comment_id",commentid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getProductComment(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            // data is read only after isOK passes; otherwise only msg is used.
            if (respond.isOK()) {
                OrderCommentBean orderCommentBean = new Gson().fromJson(respond.data, OrderCommentBean.class);
                getView().onGetOrderComment(orderCommentBean);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
