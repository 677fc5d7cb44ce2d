/*
 * Loads one page of discover items. The page number is posted in the request body, and the parsed
 * list of FindMeansBean is passed to the view, or the server message is toasted on failure.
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

// 发现页面presenter
public class DiscoverPresenter extends BasePresenter<HomeContract.DiscoverView> {

    /**
     * page is sent as a number under "page". The presenter does not track the page itself, so the
     * caller picks which page to load.
     */
    public void getFindMeans(int page) {
        RequestBody body = JSONReqParams.construct().put("page", page)
                .buildRequestBody();
        // No loading indicator is shown or hidden around this request.
        addTask(RetrofitUtil.service().getFindMeans(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    // The TypeToken keeps the element type so that Gson builds FindMeansBean
                    // objects from the array in respond.data.
                    Type type = new TypeToken<List<FindMeansBean>>(){}.getType();
                    List<FindMeansBean> dtoList = new Gson().fromJson(respond.data, type);
                    getView().onGetFindMeans(dtoList);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

}
