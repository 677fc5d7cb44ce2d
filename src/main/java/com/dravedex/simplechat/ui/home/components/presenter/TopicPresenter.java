/*
 * Loads the user's topic list and sends subscribe and unsubscribe requests for a topic id, then
 * reports the results to the attached TopicView. Each request is queued through addTask with a
 * lambda that receives the raw response string. The lambda parses the string with StringRespond
 * and calls the view back only when the response reports OK.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.UserTopicResult;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class TopicPresenter extends BasePresenter<HomeContract.TopicView> {

    public void getUserTopicList() {
        addTask(RetrofitUtil.service().getUserTopicList(), result -> {
            // The list fetch shows no loading state and no toast, so a non-OK response reaches
            // neither the view nor the user.
            StringRespond respond = StringRespond.parseFromJsonString(result, getView());
            if (respond.isOK()) {
                // The payload in respond.data is deserialized with a fresh Gson instance into a
                // single UserTopicResult.
                UserTopicResult userTopicResult = new Gson().fromJson(respond.data, UserTopicResult.class);
                getView().onGetUserTopicList(userTopicResult);
            }
        });
    }

    public void subscribeTopic(String topicId) {
        // The request body is a JSON object with the single key topic_id.
        RequestBody body = JSONReqParams.construct().put("topic_id", topicId).buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().subscribeTopic(body), result -> {
            // hideLoading runs before parsing, so the loading view closes whether or not the
            // request succeeded.
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(result, getView());
            // The server message is toasted on success and on failure alike, and only the OK case
            // notifies the view.
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                getView().onSubscribedTopic();
            }
        });
    }

    /**
     * Mirrors subscribeTopic, but hits the unsubscribe endpoint and calls onUnsubscribedTopic.
     */
    public void unsubscribeTopic(String topicId) {
        RequestBody body = JSONReqParams.construct().put("topic_id", topicId).buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().unsubscribeTopic(body), result -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(result, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                getView().onUnsubscribedTopic();
            }
        });
    }

}
