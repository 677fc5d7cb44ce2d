/*
 * Supports binding a third-party login to the current account. It loads the user's profile,
 * exchanges an Alipay auth code for login data, and binds an openid with its login type. All three
 * run through addTask and parse the body into a StringRespond, and OK results go to the
 * ThirdPartyBindView. The auth and bind calls toast the server message whether or not they
 * succeed.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.person.bean.AlipayLoginBean;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class ThirdPartyBindPresenter extends BasePresenter<UserContract.ThirdPartyBindView> {

    /**
     * Same request and handling as the personal-info presenter's getUserInfo, without a loading
     * indicator.
     */
    public void getUserInfo() {
        addTask(RetrofitUtil.service().getUserInfo(), body -> {
            StringRespond stringRespond= StringRespond.parseFromJsonString(body,getView());
            if (stringRespond.isOK()){
                PersonInfoBean personInfoBean = new Gson().fromJson(stringRespond.data,PersonInfoBean.class);
                getView().onGetUserInfo(personInfoBean);
            }else{
                ToastHelper.show(stringRespond.msg);
            }
        });
    }

    /****
     * 第三方登陆 支付宝认证
     * @param code
     */
    public void alipayAuth(String code){
        // The code is sent as auth_code; on success the parsed AlipayLoginBean goes to
        // onAlipayAuthSuccess.
        RequestBody requestBody = JSONReqParams.construct().put("auth_code",code).buildRequestBody();
        addTask(RetrofitUtil.service().alipayAppAuth(requestBody), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(body,getView());
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()){
                    AlipayLoginBean loginBean = new Gson().fromJson(stringRespond.data,AlipayLoginBean.class);
                    getView().onAlipayAuthSuccess(loginBean);
                }
            }
        });
    }

    /*****
     *第三方绑定
     */
    public void bindThirdParty(String openID,int loginType){
        // loginType is sent unchanged as the integer type next to the openid; success calls
        // onBindThirdParty with no data.
        RequestBody requestBody = JSONReqParams.construct().put("openid",openID).put("type",loginType).buildRequestBody();
        getView().showLoading("正在绑定");
        addTask(RetrofitUtil.service().bindThirdParty(requestBody), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
               StringRespond respond = StringRespond.parseFromJsonString(body,getView());
               ToastHelper.show(respond.msg);
               if (respond.isOK()){
                   getView().onBindThirdParty();
               }
            }
        });
    }
}
