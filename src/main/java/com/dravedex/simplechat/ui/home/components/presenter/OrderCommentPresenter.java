/*
 * Submits a product review for an order and uploads its images. setProductComment sends the order
 * id, star rating, image list and text as one JSON body. It then either tells the view
 * onCommentSuccess or toasts the server message. uploadFiles returns the uploaded url through
 * UploadFilesCallback. Both methods show loading before the request and hide it as soon as the
 * reply arrives, before parsing.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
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

public class OrderCommentPresenter extends BasePresenter<HomeContract.OrderCommentView> {

    /**
     * describeStar goes out as describe_star unchanged, with no range check in this method. images
     * is sent as given.
     */
    public void setProductComment(String oid ,String content,int describeStar, List<String> images) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("oid",oid)
                .put("describe_star",describeStar)
                .put("images",images)
                .put("content",content)
                .buildRequestBody();
        // This uses the no-argument showLoading, unlike the labelled call in uploadFiles.
        getView().showLoading();
        addTask(RetrofitUtil.service().setProductComment(requestBody), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                getView().onCommentSuccess();
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
    /**
     * The files go in one request built by FileReqParams with the MIME string of contentType. The
     * callback receives the url field of the parsed FileUploadResult.
     */
    public void uploadFiles(List<File> fileList, MIMEConstant contentType,  UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        addTask(RetrofitUtil.service().uploadFiles(FileReqParams.create(fileList, contentType.mime)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                // A non-OK upload does not call the callback; its message is toasted instead.
                if (respond.isOK()) {
                    FileUploadResult uploadResult = new Gson().fromJson(respond.data, FileUploadResult.class);
                    callback.onUploadedFiles(uploadResult.url);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

}
