/*
 * Loads one page of subscribed items for the subscribed view. The page number goes in a JSON body
 * to the getList endpoint. An OK reply is mapped to a list of FindMeansBean and passed to
 * onGetSubscribedMeans, and any other reply toasts the server message.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class SubscribedPresenter extends BasePresenter<HomeContract.SubscribedView> {

    public void getSubscribedMeans(int page) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("page",page)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if(respond.isOK()){
                    // A TypeToken is needed because the list's element type is erased at runtime.
                    // Without it, Gson could not build FindMeansBean items.
                    Type type = new TypeToken<List<FindMeansBean>>(){}.getType();
                    List<FindMeansBean> meansBeanList = new Gson().fromJson(respond.data,type);
                    getView().onGetSubscribedMeans(meansBeanList);
                }else{
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }
}
