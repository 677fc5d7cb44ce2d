/*
 * Sends the video list, token, upload and delete requests for a user's video page and passes each
 * parsed result to the view or to a callback. Each method queues its request with addTask and
 * handles the reply in a Consumer that parses a StringRespond and acts only when isOK is true.
 * Every method except getQiNiuYunToken shows the loading state before queuing. Each of those calls
 * hideLoading as soon as a reply string arrives, before the status is checked, so a non-OK reply
 * still clears the loading state.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.ui.user.person.bean.UserAlbunObject;
import com.dravedex.simplechat.ui.user.person.contract.VideoShowContract;
import com.dravedex.simplechat.widgets.bean.QiNiuYunBean;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;
import org.privirix.core.network.utils.JSONReqParams;

public class VideoShowPresenter extends BasePresenter<VideoShowContract.VideoShowView> {

    public void getVideoList(String uid) {
        getView().showLoading();
        addTask(RetrofitUtil.service().getUserVideoList(JSONReqParams.construct().put("uid", uid).buildRequestBody()), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds UserAlbunObject items; a plain List.class would yield untyped maps
                    // instead.
                    List<UserAlbunObject> list = new Gson().fromJson(respond.data, new TypeToken<List<UserAlbunObject>>(){}.getType());
                    getView().getAlbumListData(list);
                }
            }
        });
    }

    public void getQiNiuYunToken() {
        addTask(RetrofitUtil.service().getQiNiuYunToken(), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    // No loading state is shown for the token request, so this reply changes
                    // nothing on screen except through getTokenSuccess.
                    getView().getTokenSuccess(new Gson().fromJson(respond.data, QiNiuYunBean.class));
                }
            }
        });
    }

    public void uploadVideo(List<String> urls) {
        getView().showLoading();
        // The url list is wrapped as a JSONArray, so the body carries "videos" as a JSON array
        // rather than as one string.
        addTask(RetrofitUtil.service().uploadUserVideo(JSONReqParams.construct().put("videos", new JSONArray(urls)).buildRequestBody()), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    getView().uploadVideoListSuccess();
                }
            }
        });
    }

    /**
     * The result goes to the given callback instead of the view, so one presenter can serve
     * several upload flows that each need the uploaded paths.
     */
    public void uploadFiles(List<File> files, MIMEConstant mimeConstant, UploadFilesCallback callback) {
        getView().showLoading();
        addTask(RetrofitUtil.service().uploadFiles(FileReqParams.create(files, mimeConstant.mime)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    // The callback fires only on an OK reply; on any other status the caller gets
                    // no call from here, and only the loading state is cleared.
                    callback.onUploadedFiles(new Gson().fromJson(respond.data, FileUploadResult.class).url);
                }
            }
        });
    }

    /**
     * The ids array is sent unchanged under "ids", so the caller builds it; the view only hears
     * delSuccess and must reload its list itself.
     */
    public void deleteUserAlbum(JSONArray ids) {
        getView().showLoading();
        addTask(RetrofitUtil.service().delUserAlbum(JSONReqParams.construct().put("ids", ids).buildRequestBody()), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    getView().delSuccess();
                }
            }
        });
    }
}
