/*
 * Backs the ad create and edit screens: it fetches ad config, industry categories and an existing
 * ad's details, uploads files, and submits new or edited ads. Requests go through addTask, and
 * each handler hides the loading indicator, parses a StringRespond and acts only when isOK is
 * true. uploadFiles returns its result through its callback argument rather than the view.
 * createAd and editAdInfo take a request body the caller has already built.
 */
package com.dravedex.simplechat.ui.promotion.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.promotion.bean.AdDetailBean;
import com.dravedex.simplechat.ui.promotion.constract.AdvertiseConstract;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.ui.user.goods.bean.AdConfigBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class AdvertisePresenter extends BasePresenter<AdvertiseConstract.AdvertiseView> {

    /**
     * No request body is sent; the data field is read as a single AdConfigBean object.
     */
    public void getUnitData() {
        getView().showLoading();
        addTask(RetrofitUtil.service().getAdConfig(), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, AdvertisePresenter.this.getView());
                if (stringRespond.isOK()) {
                    AdConfigBean adConfigBean = new Gson().fromJson(stringRespond.data,AdConfigBean.class);
                    getView().getAdConfigSuccess(adConfigBean);
                }
            }
        });
    }

    /**
     * type is sent as given, without conversion; the response data must be a JSON array of
     * GoodsClassfyBean.
     */
    public void getIndustryList(String type) {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", type)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getClassfyList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    List<GoodsClassfyBean> goodsClassfyBeanList = new Gson().fromJson(stringRespond.data, new TypeToken<List<GoodsClassfyBean>>() {
                    }.getType());
                    getView().ResponseListSuccess(goodsClassfyBeanList);
                }
            }
        });
    }

    /**
     * Builds a file request with FileReqParams from the files and type.mime. The callback receives
     * only the url field of FileUploadResult and is not called when isOK is false.
     */
    public void uploadFiles(List<File> files, MIMEConstant type, UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        addTask(RetrofitUtil.service().uploadFiles(FileReqParams.create(files, type.mime)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, getView());
                if (stringRespond.isOK()) {
                    FileUploadResult fileUploadResult = new Gson().fromJson(stringRespond.data,FileUploadResult.class);
                    callback.onUploadedFiles(fileUploadResult.url);
                }
            }
        });
    }

    public void createAd(RequestBody body) {
        getView().showLoading();
        addTask(RetrofitUtil.service().addAdvertise(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, getView());
                // The server message is toasted before the isOK check, so it shows on failure as
                // well as success; on success the same message is passed to the view.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()) {
                        getView().addAdvertiseSuccess(stringRespond.msg);
                }
            }
        });
    }

    public void getAdInfo(String adId){
        // ad_id goes in as given, and the response's data field is read as one AdDetailBean.
        RequestBody requestBody = JSONReqParams.construct()
                .put("ad_id",adId)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().getAdInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    AdDetailBean adDetailBean = new Gson().fromJson(stringRespond.data,AdDetailBean.class);
                    getView().getDetailInfo(adDetailBean);
                }
            }
        });
    }

    /**
     * Sends the caller's body unchanged. No showLoading call comes before this request, while its
     * handler still calls hideLoading; like createAd, it toasts the server message whatever the
     * result.
     */
    public void editAdInfo(RequestBody body){
        addTask(RetrofitUtil.service().editAdInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, getView());
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()) {
                    getView().editSuccess(stringRespond.msg);
                }
            }
        });
    }



}
