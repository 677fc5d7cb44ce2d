/*
 * Fetches one page of the user's posts of a given type. It builds a JSON body with type and page
 * and runs the request through addTask. An OK response's data is parsed into a FindMeansBean list
 * for onGetMyMeans. A failed response is shown as a toast.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class MyPostPresenter extends BasePresenter<UserContract.MyPostView> {
    /**
     * No loading indicator is shown or hidden here, unlike most presenters in this package.
     */
    public void getMyMeans(int type,int page){
        RequestBody requestBody = JSONReqParams.construct().put("type", type)
                .put("page",page)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getMyMeansList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
               StringRespond respond= StringRespond.parseFromJsonString(body,getView());
               if (respond.isOK()){
                   List<FindMeansBean> list = new Gson().fromJson(respond.data,new TypeToken<List<FindMeansBean>>(){}.getType());
                   getView().onGetMyMeans(list);
               }else{
                   ToastHelper.show(respond.msg);
               }
            }
        });
    }
}
