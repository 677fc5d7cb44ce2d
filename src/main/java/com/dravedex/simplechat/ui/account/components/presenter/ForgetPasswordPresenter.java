/*
 * Runs the password reset in two calls. requestSendSMS asks the server for an SMS code and saves
 * the returned session id through UserManager. forgetPassword then sends the phone, code and new
 * password. Both show a loading prompt before the request, hide it when the response arrives and
 * toast the server message on either outcome. View callbacks are called only on success.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.components.bean.SessionBean;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class ForgetPasswordPresenter extends BasePresenter<AccountContract.ForgetPasswordView> {

    public void requestSendSMS(String phone) {
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("type", 2)
                .buildRequestBody();

        getView().showLoading("正在获取验证码");

        addTask(RetrofitUtil.service().sendSMS(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            ToastHelper.show(respond.msg);

            if (respond.isOK()) {
                // The session id is saved before onSendCaptcha, so it is already stored when the
                // view reacts. This requires respond.data to hold an object with a session_id
                // field.
                SessionBean sessionBean = new Gson().fromJson(respond.data, SessionBean.class);
                UserManager.instance().saveSession(sessionBean.session_id);
                getView().onSendCaptcha();
            }
        });
    }

    /**
     * The parameters come in the order phone, password, code, while the body is built as phone,
     * code, password. Callers must pass the password before the code.
     */
    public void forgetPassword(String phone, String password, String code) {
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("code", code)
                .put("password", password)
                .buildRequestBody();

        getView().showLoading("正在提交");
        addTask(RetrofitUtil.service().forgetPassword(body), s -> {
            getView().hideLoading();

            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            ToastHelper.show(respond.msg);

            if (respond.isOK()) {
                getView().onModifySuccess();
            }
        });
    }
}
