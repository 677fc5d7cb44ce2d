/*
 * Loads the current user's fans page by page and follows or unfollows a user from that list. Each
 * call shows loading, posts a JSON body, then hides loading in the response consumer and parses
 * the reply into a StringRespond. The matching view method is called only when isOK holds, and a
 * non-OK response produces no further view call here.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.person.bean.FansBean;
import com.dravedex.simplechat.ui.user.person.contract.MyFansListContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class MyFansListPresenter extends BasePresenter<MyFansListContract.MyFansListView> {
    /*
     * 获取用户的粉丝集合
     *
     * */
    public void getFansList(int mPage){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("page",String.valueOf(mPage))
                .buildRequestBody();
        addTask(RetrofitUtil.service().getFansList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // The TypeToken preserves the FansBean element type for Gson. Each call
                    // delivers only that page's list, so appending pages is left to the view.
                    List<FansBean> mListData = new Gson().fromJson(stringRespond.data,new TypeToken<List<FansBean>>(){}.getType());
                    getView().getFansList(mListData);
                }
            }
        });
    }
    /*
    * 关注好友
    * */
    public void userFouseSet(String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().userFocusSet(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // The server message is passed on to the view. Unlike the home-page presenter,
                    // this class raises no toast here.
                    getView().setFocusSuccess(stringRespond.msg);
                }

            }
        });
    }

    /*
     * 取消关注好友
     * */
    public void canceFriendFocus(String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().canceltUserFocus(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // Unfollowing uses the same request shape as following, a single uid; only the
                    // endpoint and the view callback differ.
                    getView().setCanceFocusSuccess(stringRespond.msg);
                }

            }
        });
    }



}
