/*
 * Loads one page of products in a category for the goods-insertion list. The category id and page
 * number are sent as JSON. An OK response's data is decoded as MeansAdBean items, the same bean
 * the ad list uses, and passed to the view, while other responses toast msg.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.MeansAdBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class InsertGoodsItemPresenter extends BasePresenter<ForumContract.InsertGoodsItemView> {
    /**
     * 获取指定分类下的商品列表
     */
    public void getMeansProductList(String cate_id, int page) {
        // No loading indicator is shown, and the caller's page number is passed through unchanged.
        RequestBody body = JSONReqParams
                .construct()
                .put("cate_id", cate_id)
                .put("page", page)
                .buildRequestBody();
        addTask(
                RetrofitUtil.service().getMeansProductList(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                        if (respond.isOK()) {
                            // The TypeToken keeps the generic element type, so each item is built
                            // as a MeansAdBean.
                            List<MeansAdBean> meansAdBeans = new Gson().fromJson(respond.data, new TypeToken<List<MeansAdBean>>() {
                            }.getType());

                            getView().onGetMeansProductList(meansAdBeans);
                        } else {
                            ToastHelper.show(respond.msg);
                        }
                    }
                }
        );
    }
}
