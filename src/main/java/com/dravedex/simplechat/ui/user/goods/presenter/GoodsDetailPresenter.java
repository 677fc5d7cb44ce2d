/*
 * Uploads files for the goods detail screen and hands the resulting URL to a callback rather than
 * to the view. uploadFiles shows a loading message, builds the request from the files and the MIME
 * type's mime string, and queues it with addTask. The consumer hides the loading state, parses the
 * reply with StringRespond, and on success decodes its data into FileUploadResult.
 */
package com.dravedex.simplechat.ui.user.goods.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.ui.user.goods.contract.GoodsDetailContract;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView> {

    public void uploadFiles(List<File> files, MIMEConstant type, UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        FileReqParams params = FileReqParams.create(files, type.mime);
        Observable<String> observable = RetrofitUtil.service().uploadFiles(params);
        addTask(observable, new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                // The loading state is hidden before parsing, so it is cleared whether or not the
                // reply is OK.
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                // The callback runs only for an OK reply; this consumer never calls it otherwise.
                if (respond.isOK()) {
                    FileUploadResult result = new Gson().fromJson(respond.data, FileUploadResult.class);
                    callback.onUploadedFiles(result.url);
                }
            }
        });
    }
}
