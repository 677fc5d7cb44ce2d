/*
 * Requests a registration captcha by SMS for the given phone number, sending type 1 where the
 * phone login sends 4. The reply is parsed into a StringRespond and its message is always toasted.
 * Only an OK reply saves the session id through UserManager and calls onSendCaptcha on the view.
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

public class RegisterPresenter extends BasePresenter<AccountContract.RegisterView> {

    public void requestSendSMS(String phoneNumber) {
        RequestBody body = JSONReqParams.construct().put("phone", phoneNumber).put("type", 1).buildRequestBody();
        getView().showLoading("正在获取验证码");
        addTask(RetrofitUtil.service().sendSMS(body), jsonString -> {
            // Loading is hidden before parsing, so it is cleared on OK and failed replies alike.
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(jsonString, getView());
            ToastHelper.show(stringRespond.msg);
            if (stringRespond.isOK()) {
                SessionBean sessionBean = new Gson().fromJson(stringRespond.data, SessionBean.class);
                UserManager.instance().saveSession(sessionBean.session_id);
                getView().onSendCaptcha();
            }
        });
    }
}
