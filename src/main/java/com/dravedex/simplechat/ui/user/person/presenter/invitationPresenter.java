/*
 * Requests one page of a user's forum list and reports to the view, giving either the parsed
 * PostBean list or a requestError call when the reply is not OK.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.person.bean.PostBean;
import com.dravedex.simplechat.ui.user.person.contract.invitationContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

/**
 * A user's posts (type "2") or liked posts (type "3"), a page at a time.
 */
public class invitationPresenter extends BasePresenter<invitationContract.invitationView> {

    /**
     * No loading state is shown here; the type string and the page number go straight into the
     * request body, so the view tracks the page number between calls.
     */
    public void getUserInfo(String uid, String type, int page) {
        addTask(RetrofitUtil.service().getUserForumList(JSONReqParams.construct().put("uid", uid).put("type", type)
                .put("page", page).buildRequestBody()), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    // A TypeToken is needed so Gson creates PostBean elements rather than untyped
                    // maps.
                    List<PostBean> list = new Gson().fromJson(respond.data, new TypeToken<List<PostBean>>(){}.getType());
                    getView().requestSuccess(list);
                } else {
                    // A non-OK reply still reaches the view, so the view can end a refresh or a
                    // load-more in either case.
                    getView().requestError();
                }
            }
        });
    }
}
