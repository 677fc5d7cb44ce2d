/*
 * Fetches the topic list for topic selection and passes it to the view as a list of TopicBean
 * decoded from the response data.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;

public class ChooseTopicPresenter extends BasePresenter<ForumContract.ChooseTopicView> {
    /**
     * 获取话题列表
     */
    public void getTopicList() {
        // No request body or loading indicator is used. A non-OK response is dropped without a
        // message, and the view receives nothing.
        addTask(
                RetrofitUtil.service().getTopicList(),
                resp -> {
                    StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
                    if (respond.isOK()) {
                        List<TopicBean> result = new Gson().fromJson(
                                respond.data,
                                new TypeToken<List<TopicBean>>(){}.getType()
                        );
                        getView().onGetTopicList(result);
                    }
                }
        );
    }
}
