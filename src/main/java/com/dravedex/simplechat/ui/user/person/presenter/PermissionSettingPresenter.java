/*
 * Saves and loads a user's permission rule. setPermissionRequest picks the body fields from
 * auth_type, posts them, and reports either success or error with the server message.
 * getUserPermissionAuth fetches the current rule for a type and either delivers it parsed as a
 * PermissionAuthBean or reports the error message. Unlike the other presenters here, both outcomes
 * reach the view.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.person.bean.PermissionAuthBean;
import com.dravedex.simplechat.ui.user.person.contract.PermissionSettingContract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class PermissionSettingPresenter extends BasePresenter<PermissionSettingContract.PesonSetView> {
    /*
     *
     * 设置用户的权限
     *
     * */
    public void setPermissionRequest(int permission_type,int auth_type,String problem,String answer,JSONArray jsonArray){
        getView().showLoading();
        // Every branch below assigns requestBody, so it is never sent as null.
        RequestBody requestBody = null;
        //如果是答题
        if (auth_type == 4){
            requestBody = JSONReqParams.construct()
                    .put("type",permission_type)
                    .put("auth_type",auth_type)
                    .put("problem",problem)
                    .put("answer",answer)
                    .buildRequestBody();
        }else if (auth_type == 5){
            //如果是点名
            requestBody = JSONReqParams.construct()
                    .put("type",permission_type)
                    .put("auth_type",auth_type)
                    .put("uids",jsonArray)
                    .buildRequestBody();
        }else {
            //其他设置
            requestBody = JSONReqParams.construct()
                    .put("type",permission_type)
                    .put("auth_type",auth_type)
                    .buildRequestBody();
        }
        addTask(RetrofitUtil.service().setUserAuth(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    getView().requestSetPermissionSuccess(stringRespond.msg);
                }else {
                    // A non-OK response still carries msg, which goes to the error callback.
                    getView().requestSetPermissionError(stringRespond.msg);
                }
            }
        });
    }


    /*
     * 获取当前用户的权限
     *
     * */
    public void getUserPermissionAuth(String permission_type){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("type",permission_type)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getPersonaUserAuth(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // Gson maps the data string onto one PermissionAuthBean object.
                    PermissionAuthBean bean = new Gson().fromJson(stringRespond.data,PermissionAuthBean.class);
                    getView().requestPermissionAuthDataSuccess(bean);
                }else {
                    getView().requestPermissionAuthDataError(stringRespond.msg);
                }
            }
        });
    }
}
