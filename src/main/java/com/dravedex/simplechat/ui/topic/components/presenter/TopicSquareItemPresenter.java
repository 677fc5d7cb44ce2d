/*
 * Requests one page of content items for a given topic id and passes the decoded list to the view.
 * Failures show the server's message as a toast. Unlike search, it shows no loading state.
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

public class TopicSquareItemPresenter extends BasePresenter<TopicContract.TopicSquareItemView> {

    // 分页获取话题下的内容列表
    public void getMeansList(String id, int page) {
        // No paging state is kept here; the caller decides which page number to ask for next.
        RequestBody requestBody = JSONReqParams.construct().put("topic_id", id).put("page", page).buildRequestBody();
        addTask(RetrofitUtil.service().getList(requestBody), string -> {
            StringRespond respond = StringRespond.parseFromJsonString(string, getView());
            if(respond.isOK()) {
                // The same list endpoint as search, here filtered by topic_id and page instead of
                // a search term.
                List<FindMeansBean> means = new Gson().fromJson(respond.data, new TypeToken<List<FindMeansBean>>(){}.getType());
                getView().onGetMeansList(means);
            } else {
                // On a non-OK reply the view gets no callback, so any paging or refresh state in
                // the view stays as it was.
                ToastHelper.show(respond.msg);
            }
        });
    }
}
