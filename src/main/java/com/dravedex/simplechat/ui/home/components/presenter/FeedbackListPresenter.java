/*
 * Loads one page of the user's feedback entries and passes the parsed list of FeedbackItemBean to
 * the view.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.FeedbackItemBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class FeedbackListPresenter extends BasePresenter<HomeContract.FeedbackListView> {

    /**
     * page is posted under "page". As with the details request, a failed response is silently
     * ignored.
     */
    public void getUserFeedbackList(int page) {
        RequestBody body = JSONReqParams.construct().put("page", page).buildRequestBody();
        addTask(RetrofitUtil.service().getUserFeedbackList(body), respondJson -> {
            StringRespond respond = StringRespond.parseFromJsonString(respondJson, getView());
            if (respond.isOK()) {
                // The TypeToken lets Gson build FeedbackItemBean items from the JSON array in
                // respond.data.
                Type type = new TypeToken<List<FeedbackItemBean>>() {
                }.getType();
                List<FeedbackItemBean> data = new Gson().fromJson(respond.data, type);
                getView().onGetFeedbackList(data);
            }
        });
    }

}
