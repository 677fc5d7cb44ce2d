/*
 * Loads a user's profile for the album space screen by sending the uid to the same personal-info
 * endpoint the home page uses. The response consumer hides loading, and when isOK holds it parses
 * the data into a HomePagerUserInfo and passes it to ResponseUserInfo.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.person.bean.HomePagerUserInfo;
import com.dravedex.simplechat.ui.user.person.contract.SpaceAlbumContract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class SpaceAlbumPresenter extends BasePresenter<SpaceAlbumContract.SpaceAlbumView> {
    /*
     * 获取用户个人信息
     * */
    public void getUserInfo(String uid){
        getView().showLoading();
        RequestBody requestBody= JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getPersonalUserInf(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Loading clears before the check. A non-OK response ends here with no further
                // view call, since the contract has no error callback.
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    HomePagerUserInfo userInfo = new Gson().fromJson(stringRespond.data,HomePagerUserInfo.class);
                    getView().ResponseUserInfo(userInfo);
                }
            }
        });
    }
}
