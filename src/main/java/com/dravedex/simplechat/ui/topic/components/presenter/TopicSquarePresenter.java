/*
 * Fetches the full topic list with no request parameters and passes the decoded topics to the
 * square view.
 */
package com.dravedex.simplechat.ui.topic.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.topic.components.contract.TopicContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;

public class TopicSquarePresenter extends BasePresenter<TopicContract.TopicSquareView> {

    // 获取话题列表
    public void getTopicList() {
        addTask(RetrofitUtil.service().getTopicList(), string -> {
            StringRespond respond = StringRespond.parseFromJsonString(string, getView());
            // A non-OK reply produces neither a view callback nor a toast, so the view simply
            // receives nothing.
            if(respond.isOK()) {
                List<TopicBean> topicBeans = new Gson().fromJson(respond.data, new TypeToken<List<TopicBean>>(){}.getType());
                getView().onGetTopicList(topicBeans);
            }
        });
    }


}
