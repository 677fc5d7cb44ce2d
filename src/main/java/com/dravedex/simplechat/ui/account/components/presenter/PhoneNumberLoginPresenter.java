/*
 * Drives phone-number sign-in for its view: it asks the server to text a captcha, then logs in
 * with the phone number and that captcha. Both requests go through RetrofitUtil.service() and
 * addTask, show a loading message until the JSON reply arrives, and parse it into a StringRespond.
 * A good SMS reply saves the returned session id through UserManager. A good login reply stores
 * the token and raw user data, logs in to the IM side, and only then tells the view.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.LoginUserBean;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.components.bean.SessionBean;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.chat.util.LoginHelper;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class PhoneNumberLoginPresenter extends BasePresenter<AccountContract.PhoneNumberLoginView> {

    public void login(String phoneNumber, String captcha) {
        // This body and the SMS body both carry type 4, the same value for the code request and
        // the login that uses its captcha.
        RequestBody body = JSONReqParams.construct()
                .put("type", 4)
                .put("phone", phoneNumber)
                .put("code", captcha)
                .buildRequestBody();
        getView().showLoading("正在登录");
        addTask(RetrofitUtil.service().login(body), new Consumer<String>() {
            @Override
            public void accept(String jsonString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(jsonString, getView());
                // A failed reply only toasts the server message; the view gets no failure
                // callback, though its loading was already hidden.
                if (stringRespond.isOK()) {
                    LoginUserBean loggedUserBean = new Gson().fromJson(stringRespond.data, LoginUserBean.class);
                    // 网络请求登录
                    UserManager.instance().login(loggedUserBean.token, stringRespond.data);
                    // 网易猫登录
                    LoginHelper.getInstance(getView().getContext()).chatImLogin(loggedUserBean.uid, loggedUserBean.im_token);
                    getView().onLoginSuccess();
                } else {
                    ToastHelper.show(stringRespond.msg);
                }
            }
        });
    }

    public void requestSendSMS(String phoneNumber) {
        RequestBody body = JSONReqParams.construct().put("phone", phoneNumber).put("type", 4).buildRequestBody();
        getView().showLoading("正在获取验证码");
        addTask(RetrofitUtil.service().sendSMS(body), jsonString -> {
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(jsonString, getView());
            // The server message is toasted whether the request worked or not.
            ToastHelper.show(stringRespond.msg);
            if (stringRespond.isOK()) {
                SessionBean sessionBean = new Gson().fromJson(stringRespond.data, SessionBean.class);
                UserManager.instance().saveSession(sessionBean.session_id);
                getView().onSendCaptcha();
            }
        });
    }
}
