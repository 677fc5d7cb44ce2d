/*
 * Sends user feedback and uploads attachment files for the feedback view. Both methods show a
 * loading message and queue a request from RetrofitUtil's service through addTask. When the reply
 * string arrives, each hides the loading message and then parses the reply into a StringRespond.
 * Upload results go back to the caller through UploadFilesCallback. A submitted feedback is
 * reported to the view through onSendFeedback.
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

public class FeedbackPresenter extends BasePresenter<HomeContract.FeedbackView> {

    /**
     * Uploads the files in one request built by FileReqParams with the MIME string of contentType.
     * The callback receives the url field of the parsed FileUploadResult only when the reply is
     * OK. A non-OK reply neither calls it nor shows a toast.
     */
    public void uploadFiles(List<File> fileList, MIMEConstant contentType,  UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        addTask(RetrofitUtil.service().uploadFiles(FileReqParams.create(fileList, contentType.mime)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Loading is hidden before parsing, so the message closes whether the reply is OK
                // or not.
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                if (respond.isOK()) {
                    FileUploadResult uploadResult = new Gson().fromJson(respond.data, FileUploadResult.class);
                    callback.onUploadedFiles(uploadResult.url);
                }
            }
        });
    }

    /**
     * Posts the text and image list as a JSON body under the keys content and images. Success
     * calls onSendFeedback on the view; any other reply toasts the server message.
     */
    public void SendFeedback(String content,List<String> images){
        RequestBody requestBody = JSONReqParams.construct()
                .put("content", content)
                .put("images", images)
                .buildRequestBody();
        getView().showLoading("正在提交反馈");
        addTask(RetrofitUtil.service().setUserFeedback(requestBody), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                getView().onSendFeedback();
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
