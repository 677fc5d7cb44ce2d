/*
 * Sends a search query in a JSON request body to the list endpoint and shows a loading state while
 * it waits. It then passes the decoded content items to the search view, or shows the server's
 * message as a toast.
 */
package com.dravedex.simplechat.ui.topic.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.topic.components.contract.TopicContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class SearchPresenter extends BasePresenter<TopicContract.SearchView> {

    public void search(String query) {
        RequestBody body = JSONReqParams.construct()
                .put("search", query).buildRequestBody();
        // Loading ends first thing in the callback, before parsing, so it is hidden for OK and
        // non-OK replies alike.
        getView().showLoading();

        addTask(RetrofitUtil.service().getList(body), string -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(string, getView());
            if(respond.isOK()) {
                // The anonymous TypeToken subclass keeps the generic List<FindMeansBean> type so
                // that Gson can build typed elements.
                List<FindMeansBean> meansBeans = new Gson().fromJson(respond.data, new TypeToken<List<FindMeansBean>>(){}.getType());
                getView().onSearchResult(meansBeans);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
