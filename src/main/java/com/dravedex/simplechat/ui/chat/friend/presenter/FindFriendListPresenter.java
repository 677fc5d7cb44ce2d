/*
 * Drives the find-friend screen: it loads recommended users, runs keyword searches and sends
 * add-friend requests. Each request is registered with addTask, which hands the server's JSON
 * string to a Consumer. Recommendation and search replies go through StringRespond and reach the
 * view only when isOK holds. Add-friend replies are parsed as RequestBean and always reach the
 * view: as success when the code is 200, and as an error otherwise.
 */
package com.dravedex.simplechat.ui.chat.friend.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.chat.friend.bean.FriendListBean;
import com.dravedex.simplechat.ui.chat.friend.bean.SearchFriendBean;
import com.dravedex.simplechat.ui.chat.friend.contract.FriendListContract;
import com.dravedex.simplechat.widgets.utils.RequestBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class FindFriendListPresenter extends BasePresenter<FriendListContract.FindFriendListView> {
    public void getFriendList() {

        addTask(RetrofitUtil.service().getFriendList(), new Consumer<String>() {

            @Override
            public void accept(String json) throws Exception {

                // parseFromJsonString is also given the view. A reply that is not OK leads to no
                // view callback from this code.
                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                if (respond.isOK()) {
                    FriendListBean bean = new Gson().fromJson(respond.data, FriendListBean.class);
                    // Only the recommended list is passed on; the friends list in the same reply
                    // is dropped.
                    getView().requestSuccess(bean.getRecommendList());
                }
            }
        });
    }

    public void searchFriend(String keyword) {
        RequestBody body = JSONReqParams.construct().put("keyword", keyword).buildRequestBody();
        addTask(RetrofitUtil.service().searchFriendList(body), new Consumer<String>() {

            @Override
            public void accept(String json) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                if (respond.isOK()) {

                    // The TypeToken keeps the List element type, so Gson builds SearchFriendBean
                    // objects rather than generic maps.
                    List<SearchFriendBean> list = new Gson().
                            fromJson(respond.data, new TypeToken<List<SearchFriendBean>>() {}.getType());

                    getView().CallBackFriendList(list);
                }
            }
        });
    }

    public void addFriend(String uid, final int position) {
        // Loading is shown before the request and hidden first in the callback, which runs only
        // when a reply arrives. position is final so the callback can hand it back.
        getView().showLoading();
        RequestBody body = JSONReqParams.construct().put("uid", uid).buildRequestBody();
        addTask(RetrofitUtil.service().requestAddFriend(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                RequestBean bean = new Gson().fromJson(s, RequestBean.class);

                if (bean.getCode() == 200) {
                    getView().requestFriendSuccess(bean.getMsg(), position);
                } else {
                    getView().requestFriendErroe(bean.getMsg());
                }

                // The server message is toasted on both outcomes, after the view callback.
                ToastHelper.show(bean.getMsg());
            }
        });
    }
}
