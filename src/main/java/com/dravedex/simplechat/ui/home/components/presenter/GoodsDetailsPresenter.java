/*
 * Loads one product's details for the goods details view. The ids go into a JSON body, and the
 * reply is parsed into a StringRespond. On an OK reply its data is mapped with Gson to
 * ShopGoodsDetailsBean and passed to onGetGoodsDetails. A failed reply toasts the server message,
 * and no loading indicator is shown.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsDetailsBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class GoodsDetailsPresenter extends BasePresenter<HomeContract.GoodsDetailsView> {

    public void getGoodsDetails(String pid, String mid, String adid) {
        // pid, mid and adid are sent under product_id, mid and ad_id respectively.
        RequestBody requestBody = JSONReqParams.construct()
                .put("product_id", pid)
                .put("mid", mid)
                .put("ad_id", adid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getGoodsDetails(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    ShopGoodsDetailsBean shopGoodsDetailsBean = new Gson().fromJson(respond.data, ShopGoodsDetailsBean.class);
                    getView().onGetGoodsDetails(shopGoodsDetailsBean);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

}
