/*
 * Answers an incoming friend request. agreeFriendAdd and refuseFriendAdd each post the requester's
 * uid as a JSON body, showing loading first and hiding it when the reply arrives. The reply is
 * parsed as a RequestBean: a code of 200 leads to the matching success callback, and any other
 * code leads to the matching error callback. The SystemMessage argument is not sent; the callback
 * only holds it and hands it back to the view on success.
 */
package com.dravedex.simplechat.ui.chat.friend.presenter;

import com.dravedex.simplechat.ui.chat.friend.contract.FriendListContract;
import com.dravedex.simplechat.widgets.utils.RequestBean;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class FriendsValidationPresenter extends BasePresenter<FriendListContract.FriendsValidationView> {

    public void agreeFriendAdd(String uid, final SystemMessage systemMessage) {
        getView().showLoading();
        RequestBody body = JSONReqParams.construct().put("uid", uid).buildRequestBody();
        addTask(RetrofitUtil.service().agreeAddFriend(body), new Consumer<String>() {

            @Override
            public void accept(String json) throws Exception {
                getView().hideLoading();


                // The raw reply is read directly as a RequestBean, with no StringRespond check, so
                // any body Gson can parse reaches one of the two callbacks.
                RequestBean bean = new Gson().fromJson(json, RequestBean.class);
                if (bean.getCode() == 200)
                    getView().agreeFriendAddSuccess(systemMessage);
                else getView().agreeFriendAddError();
            }
        });
    }

    public void refuseFriendAdd(String uid, final SystemMessage systemMessage) {
        getView().showLoading();
        RequestBody body = JSONReqParams.construct().put("uid", uid).buildRequestBody();
        addTask(RetrofitUtil.service().refuseAddFriend(body), new Consumer<String>() {

            @Override
            public void accept(String json) throws Exception {
                getView().hideLoading();
                RequestBean bean = new Gson().fromJson(json, RequestBean.class);
                // Same rule as agreeing: only a code of exactly 200 counts as success.
                if (bean.getCode() == 200)
                    getView().refuseFriendAddSuccess(systemMessage);
                else getView().refuseFriendAddError();

            }
        });
    }

}
