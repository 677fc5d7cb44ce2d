/*
 * Loads one page of ads of a given type for the ad-insertion list. The type string and page number
 * go in a JSON body. An OK response's data is decoded into a list of MeansAdBean for the view, and
 * any other response toasts the server's msg.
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

public class InsertAdvertisementItemPresenter extends BasePresenter<ForumContract.InsertAdvertisementItemView> {
    /**
     * 获取广告列表
     */
    public void getMeansAdList(String type, int page) {
        // type is sent as the raw string the caller gives, and no loading indicator is shown for
        // this request.
        RequestBody body = JSONReqParams
                .construct()
                .put("type", type)
                .put("page", page)
                .buildRequestBody();
        addTask(
                RetrofitUtil.service().getMeansAdList(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                        if (respond.isOK()) {
                            // The TypeToken subclass keeps the List<MeansAdBean> element type, so
                            // Gson yields MeansAdBean items.
                            List<MeansAdBean> meansAdBeans = new Gson().fromJson(respond.data, new TypeToken<List<MeansAdBean>>() {
                            }.getType());

                            getView().onGetMeansAdList(meansAdBeans);
                        } else {
                            ToastHelper.show(respond.msg);
                        }
                    }
                }
        );
    }
}
