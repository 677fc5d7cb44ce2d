/*
 * Runs the network calls for creating, editing and viewing a goods item and passes results to a
 * createGoodsView. Each method shows loading, builds a request or takes one as given, and queues
 * it with addTask. Each consumer hides the loading state first, parses the reply with
 * StringRespond, and acts only when isOK holds. Upload results go to a callback rather than the
 * view, and only createGoods toasts the server message.
 */
package com.dravedex.simplechat.ui.user.goods.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.promotion.bean.GoodsDetailBean;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.ui.user.goods.bean.AdConfigBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;
import com.dravedex.simplechat.ui.user.goods.contract.GoodsContract;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class GoodsPresenter extends BasePresenter<GoodsContract.createGoodsView> {

   /**
    * Sends the scene under the JSON key "type" and passes the decoded class list to
    * ResponseListSuccess.
    */
   public void getGoodsClassList(String scene){
        getView().showLoading();
       RequestBody requestBody=
               JSONReqParams.construct()
                       .put("type", scene)
                       .buildRequestBody();
       Observable<String> call=RetrofitUtil.service().getClassfyList(requestBody);
       addTask(call, new Consumer<String>() {
           @Override
           public void accept(String response) throws Exception {
               getView().hideLoading();
               StringRespond  respond= StringRespond.parseFromJsonString(response, getView());
               if (respond.isOK()){
                   // A TypeToken is needed because a List's element type is erased at runtime, and
                   // without it Gson would not produce GoodsClassfyBean elements.
                   List<GoodsClassfyBean>beans=new Gson().fromJson(respond.data,
                           new TypeToken<List<GoodsClassfyBean>>() {}.getType());
                   getView().ResponseListSuccess(beans);
               }
           }
       });
   }
   /**
    * Sends no parameters and passes the decoded ad config to getAdConfigSuccess.
    */
   public void getGoodsUnitData(){
       getView().showLoading();
       Observable<String>call=RetrofitUtil.service().getAdConfig();
       addTask(call, new Consumer<String>() {
           @Override
           public void accept(String response) throws Exception {
               getView().hideLoading();
               StringRespond  respond= StringRespond.parseFromJsonString(response, getView());
               if (respond.isOK()){
                  AdConfigBean bean=new Gson().fromJson(respond.data,AdConfigBean.class);
                  getView().getAdConfigSuccess(bean);
               }
           }
       });
   }
    /**
     * Works like GoodsDetailPresenter.uploadFiles: the uploaded URL goes only to the callback and
     * only when the reply is OK.
     */
    public void uploadFiles(List<File> files, MIMEConstant type, UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        FileReqParams params = FileReqParams.create(files, type.mime);
        Observable<String> observable = RetrofitUtil.service().uploadFiles(params);
        addTask(observable, new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                if (respond.isOK()) {
                    FileUploadResult result = new Gson().fromJson(respond.data, FileUploadResult.class);
                    callback.onUploadedFiles(result.url);
                }
            }
        });
    }
    /**
     * The caller builds the whole request body; this method only sends it and reports success
     * through uploadSuccess.
     */
    public void createGoods(RequestBody requestBody){
        getView().showLoading();
        Observable<String>call=RetrofitUtil.service().addGoods(requestBody);
        addTask(call, new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                StringRespond  respond= StringRespond.parseFromJsonString(response, getView());
                if (respond.isOK()){
                    getView().uploadSuccess();
                }
                // This toast runs for both OK and failed replies, so the user sees the server
                // message either way.
                ToastHelper.show(respond.msg);
            }
        });
    }
    /**
     * Unlike createGoods, it shows no toast, so a failed edit gives no message from this consumer.
     */
    public void editGoods(RequestBody requestBody){
        getView().showLoading();
        Observable<String>call=RetrofitUtil.service().editGoods(requestBody);
        addTask(call, new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                StringRespond  respond= StringRespond.parseFromJsonString(response, getView());
                if (respond.isOK()){
                    getView().uploadSuccess();
                }
            }
        });
    }
    public void getGoodsDetail(String id){
        getView().showLoading();
        RequestBody requestBody=
                JSONReqParams.construct()
                        .put("ad_id", id)
                        .buildRequestBody();
        Observable<String> call=RetrofitUtil.service().getGoodDetail(requestBody);
        addTask(call, new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                StringRespond  respond= StringRespond.parseFromJsonString(response, getView());
                if (respond.isOK()){
                   GoodsDetailBean bean=new Gson().fromJson(respond.data,GoodsDetailBean.class);
                   getView().getGoodsDetail(bean);
                }
            }
        });
    }
}
