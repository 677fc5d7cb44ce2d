/*
 * Fetches the goods categories for the goods-insertion screen. It posts a body with type fixed at
 * 1 to the classify list call. An OK response's data is decoded into a list of GoodsClassfyBean
 * for the view, and any other response toasts the server's msg.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class InsertGoodsPresenter extends BasePresenter<ForumContract.InsertGoodsView> {
    /**
     * 获取商品类目列表
     */
    public void getGoodsCategories() {
        // type is always 1 here, and the method takes no arguments, so every call sends the same
        // request.
        RequestBody body = JSONReqParams
                .construct()
                .put("type", 1)
                .buildRequestBody();
        // No loading indicator is shown around this call.
        addTask(
                RetrofitUtil.service().getClassfyList(body),
                new Consumer<String>() {
                            @Override
                            public void accept(String json) throws Exception {
                                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                                if (respond.isOK()) {
                                    // The anonymous TypeToken keeps the generic type, so Gson
                                    // builds GoodsClassfyBean elements.
                                    List<GoodsClassfyBean> goodsClassfyBeans = new Gson().fromJson(respond.data, new TypeToken<List<GoodsClassfyBean>>() {
                                    }.getType());

                                    getView().onGetGoodsCategories(goodsClassfyBeans);
                                } else {
                                    ToastHelper.show(respond.msg);
                                }
                            }
                }
        );
    }
}
