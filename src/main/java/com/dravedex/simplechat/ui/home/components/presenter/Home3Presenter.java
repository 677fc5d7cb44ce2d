/*
 * Fetches one page of the product list for the Home3 view. The page number is sent in a JSON body,
 * and the parsed list is delivered through onGetGoodsList. A non-OK reply toasts the server
 * message instead.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsItemBean;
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

public class Home3Presenter extends BasePresenter<HomeContract.Home3View> {

    public void getGoodsProductList(int page) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("page",page)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getGoodsProductList(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                // A TypeToken is needed because List<ShopGoodsItemBean> loses its element type at
                // runtime. Without it, Gson would build generic maps instead of ShopGoodsItemBean
                // items.
                Type type = new TypeToken<List<ShopGoodsItemBean>>(){}.getType();
                List<ShopGoodsItemBean> dgShopList = new Gson().fromJson(respond.data, type);
                getView().onGetGoodsList(dgShopList);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
