/*
 * Runs the friend search and friend-request calls for a search list screen. searchFriend posts a
 * keyword and shows no loading state; on an OK reply it decodes the data field as a JSON array of
 * SearchFriendBean for CallBackFriendList, and it does nothing on failure. addFriend posts the uid
 * and parses the whole reply as a RequestBean rather than a StringRespond. It treats code 200 as
 * success and passes the caller's list position back to the view.
 */
package com.dravedex.simplechat.ui.chat.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.chat.constract.SearchFriendConstract;
import com.dravedex.simplechat.ui.chat.friend.bean.SearchFriendBean;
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

public class SearchFriendPresenter extends BasePresenter<SearchFriendConstract.SearchFriendView> {


    public void searchFriend(String key) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("keyword", key)
                .buildRequestBody();
        addTask(RetrofitUtil.service().searchFriendList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, getView());
                if (stringRespond.isOK()) {
                    // The anonymous TypeToken subclass keeps the generic List<SearchFriendBean>
                    // type, so Gson builds SearchFriendBean elements rather than untyped maps.
                    List<SearchFriendBean> searchFriendBeans = new Gson().fromJson(stringRespond.data, new TypeToken<List<SearchFriendBean>>() {
                    }.getType());
                    getView().CallBackFriendList(searchFriendBeans);
                }


            }
        });
    }

    /**
     * 添加好友
     * @param uid       被添加的好友的UID
     * @param pos       RecyclerView的position
     */
    public void addFriend(String uid, final int pos) {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().requestAddFriend(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                RequestBean requestBean = new Gson().fromJson(s,RequestBean.class);
                ToastHelper.show(requestBean.getMsg());
                // Any other code, for example 400, goes to requestFriendErroe with the same msg
                // that was just toasted.
                if (requestBean.getCode()==200) {
                    getView().requestFriendSuccess(requestBean.getMsg(),pos);
                } else {

                    getView().requestFriendErroe(requestBean.getMsg());
                }
            }
        });
    }
}
