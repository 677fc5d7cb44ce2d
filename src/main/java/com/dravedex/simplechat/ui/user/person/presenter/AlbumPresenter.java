/*
 * Drives the album screen's network work. Each method shows the loading indicator and posts a JSON
 * or caller-built body through RetrofitUtil. Its response consumer hides loading, parses the
 * string into a StringRespond, and forwards a result to the view only when isOK holds. The four
 * requests are independent, and this class does not chain uploading files with committing picture
 * URLs.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.person.bean.AlbumArray;
import com.dravedex.simplechat.ui.user.person.bean.UserAlbunObject;
import com.dravedex.simplechat.ui.user.person.contract.AlbumContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class AlbumPresenter extends BasePresenter<AlbumContract.AlbumView> {
    /*
     * 添加一个获取用户专辑相册的方法
     *
     * */
    public void getUserAlbum(String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getUserPhotoList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Loading is hidden before parsing, so the indicator clears whether or not the
                // response is OK. When it is not OK, this consumer calls nothing more on the view.
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // The TypeToken keeps the List<UserAlbunObject> element type that Gson needs;
                    // a plain List.class would yield untyped maps.
                    List<UserAlbunObject> mListData = new Gson().fromJson(stringRespond.data,new TypeToken<List<UserAlbunObject>>(){}.getType());
                    getView().getAlbumListData(mListData);
                }

            }
        });

    }

    /*
     * 添加一个删除用户专辑的接口
     *
     * */
    public void deleteUserAlbum(JSONArray jsonArray){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("ids",jsonArray)
                .buildRequestBody();
        addTask(RetrofitUtil.service().delUserAlbum(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    getView().delSuccess();
                }
            }
        });
    }

    /**
     * The body is passed through untouched, so the caller decides its encoding and fields.
     */
    public void uploadFiles(RequestBody requestBody){
        getView().showLoading();
        addTask(RetrofitUtil.service().uploadFiles(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // The data is parsed as a single AlbumArray object, not a list, and handed to
                    // getUploadUrls.
                    AlbumArray albumArray = new Gson().fromJson(stringRespond.data,AlbumArray.class);
                    getView().getUploadUrls(albumArray);
                }
            }
        });
    }

    /*
     * 添加一个上传图片的接口
     *
     * */
    public void uploadUserMorePic(JSONArray jsonArray){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("pics",jsonArray)
                .buildRequestBody();
        addTask(RetrofitUtil.service().uploadUserPhoto(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // The view receives the server's message text, not the submitted pictures.
                    getView().commitSuccess(stringRespond.msg);
                }
            }
        });
    }
}
