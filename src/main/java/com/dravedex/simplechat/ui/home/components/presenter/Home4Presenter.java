/*
 * Backs the Home4 view: it loads user info, caches the app share config, edits profile fields and
 * uploads files. setUserBasics is the write path, called directly or through
 * modifyBackgroundImage. On success it calls getUserInfo, so the view receives the new data via
 * onGetUserInfo. The share config is kept in the static ShareAppActivity.shareAppBean, which that
 * activity shares, and it is not requested again once that field is set.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.ShareAppBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.home4.ShareAppActivity;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class Home4Presenter extends BasePresenter<HomeContract.Home4View> {

    /**
     * Sends no request body. An OK reply is mapped to PersonInfoBean for the view; any other reply
     * toasts the server message.
     */
    public void getUserInfo() {
        addTask(RetrofitUtil.service().getUserInfo(), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                PersonInfoBean basicsBean = new Gson().fromJson(respond.data, PersonInfoBean.class);
                getView().onGetUserInfo(basicsBean);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    public void getAppShareConfig() {
        // A cached config skips the request. The field is written only on an OK reply, so a failed
        // fetch leaves it null and the next call tries again.
        if(ShareAppActivity.shareAppBean != null){
            return;
        }
        addTask(RetrofitUtil.service().getAppShareConfig(), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                ShareAppBean shareAppBean = new Gson().fromJson(respond.data, ShareAppBean.class);
                ShareAppActivity.shareAppBean = shareAppBean;
            }
        });
    }

    /**
     * Changes only the background image. Every other argument is null and sex is -1, which the sex
     * > 0 check keeps out of the body.
     */
    public void modifyBackgroundImage(String bgImage) {
        setUserBasics(null, null, null, bgImage, -1, null, null, null, null,null,null,null);
    }

    /**
     * Key names differ from parameter names here: sexLabel goes out as personal_sign and bgImage
     * as set_img.
     */
    public void setUserBasics(String nickname, String avatar, String sexLabel, String bgImage,int sex,String birthday,String province,String city,String area,String education,List<String> interest,String personalVideo) {
        JSONReqParams params = JSONReqParams.construct()
                .put("nickname", nickname)
                .put("avatar", avatar)
                .put("personal_sign", sexLabel)
                .put("set_img", bgImage)
                .put("birthday", birthday)
                .put("province", province)
                .put("city", city)
                .put("area", area)
                .put("education", education)
                .put("interest", interest)
                .put("personal_video",personalVideo);
        // Sex is added only for positive values, so callers pass 0 or -1 to leave it out. For
        // example, modifyBackgroundImage's -1 sends no sex key.
        if (sex > 0) {
            params.put("sex", sex);
        }

        RequestBody requestBody = params.buildRequestBody();
        getView().showLoading("更新中");
        addTask(RetrofitUtil.service().setUserBasics(requestBody), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                // Refreshing on success hands the updated info to the view through onGetUserInfo.
                getUserInfo();
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
    /**
     * The callback gets the parsed url only on an OK reply. A non-OK reply is dropped without a
     * toast.
     */
    public void uploadFiles(List<File> fileList, MIMEConstant contentType,  UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        addTask(RetrofitUtil.service().uploadFiles(FileReqParams.create(fileList, contentType.mime)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    FileUploadResult uploadResult = new Gson().fromJson(respond.data, FileUploadResult.class);
                    callback.onUploadedFiles(uploadResult.url);
                }
            }
        });
    }
}
