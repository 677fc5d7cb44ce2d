/*
 * Drives the chat screen's three server calls: transferring gold, checking whether a user is
 * already a friend, and sending a friend request. Each method first shows the view's loading state
 * and builds a JSON request body with JSONReqParams. It then passes the service call and a
 * Consumer to the inherited addTask. That consumer hides loading, parses the reply into a
 * StringRespond and reports through the CahtView methods. Each method calls getView() at once and
 * again inside its callback.
 */
package com.dravedex.simplechat.ui.chat.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.chat.bean.CheckFriendBean;
import com.dravedex.simplechat.ui.chat.constract.Chatconstract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class ChatPresenter extends BasePresenter<Chatconstract.CahtView> {


    /**
     * 转金币
     * @param uid  用户ID
     * @param gold 等值的金币数
     */
    public void goMoneyExchange(String uid, String gold) {
        getView().showLoading();
        // The uid and gold go into the body as the strings given; no numeric check on gold happens
        // here.
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .put("gold", gold)
                .buildRequestBody();
        addTask(RetrofitUtil.service().transferUserGold(requestBody), new Consumer<String>() {
            @Override
            public void accept(String respond) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(respond,getView());
                // The server's msg is toasted for success and failure alike, and no view callback
                // follows, so the screen learns the transfer result only from this toast.
                ToastHelper.show(stringRespond.msg);
                stringRespond.isOK();
            }
        });

    }


    /**
     * 查询是否已添加他人为好友
     *
     * @param uid 用户ID
     */
    public void checkFriendState(String uid) {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().checkFriendSate(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                // Only on an OK reply is the data field read; it is itself JSON and is decoded a
                // second time into CheckFriendBean.
                if (stringRespond.isOK()) {
                    CheckFriendBean checkFriendBean = new Gson().fromJson(stringRespond.data, CheckFriendBean.class);
                    getView().checkAddFriendStateSuccess(checkFriendBean);
                } else {
                    // Failure carries no message or details, and no toast is shown, so the view
                    // gets only the signal.
                    getView().checkAddFriendStateError();
                }
            }
        });
    }

    /**
     * 添加好友
     * @param uid 好友的UID
     */
    public void addFriend(String uid) {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().requestAddFriend(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, getView());
                // Unlike checkFriendState, the msg is toasted first; on success the same text is
                // also handed to addFriendSuccess.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()) {
                    getView().addFriendSuccess(stringRespond.msg);
                } else {
                    getView().addFriendError();
                }
            }
        });
    }


}
