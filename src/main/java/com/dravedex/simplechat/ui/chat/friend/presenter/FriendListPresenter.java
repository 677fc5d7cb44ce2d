/*
 * Loads the friend screen's data with a single getFriendList request, registered through addTask.
 * When the StringRespond reply is OK, its data is parsed into a FriendListBean. Its friends list
 * and recommended list then go to the view together in one requestSuccess call. A reply that is
 * not OK triggers no view method here.
 */
package com.dravedex.simplechat.ui.chat.friend.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.chat.friend.bean.FriendListBean;
import com.dravedex.simplechat.ui.chat.friend.contract.FriendListContract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;

public class FriendListPresenter extends BasePresenter<FriendListContract.FriendListView> {
    public void getFriendList() {

        addTask(RetrofitUtil.service().getFriendList(), new Consumer<String>() {

            @Override
            public void accept(String json) throws Exception {

                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                if (respond.isOK()) {
                    FriendListBean bean = new Gson().fromJson(respond.data, FriendListBean.class);
                    getView().requestSuccess(bean.getFriendsList(), bean.getRecommendList());

                }
            }
        });
    }
}
