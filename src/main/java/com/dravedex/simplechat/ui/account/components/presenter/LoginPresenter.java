/*
 * Handles three login paths. login sends type 1 with phone and password. thirdPartyLogin sends the
 * bundle's type and openid to the same login endpoint. alipayAuth exchanges an auth code for an
 * AlipayLoginBean and hands it to the view without logging in. Both login paths end in
 * handleLoginResult on success. That passes the token and raw data to UserManager, signs into chat
 * through LoginHelper, and then calls onLoginSuccess.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.LoginUserBean;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.chat.util.LoginHelper;
import com.dravedex.simplechat.ui.user.person.bean.AlipayLoginBean;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class LoginPresenter extends BasePresenter<AccountContract.LoginView> {
    public void login(String phone, String password) {
        RequestBody body = JSONReqParams.construct()
                .put("type", 1)
                .put("phone", phone)
                .put("password", password)
                .buildRequestBody();

        getView().showLoading("正在登录");

        addTask(RetrofitUtil.service().login(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                // Only failures are toasted here; a success goes straight to handleLoginResult
                // without showing the server message.
                if (respond.isOK()) {
                    handleLoginResult(respond);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    public void thirdPartyLogin (TrdPartyBundle bundle) {
        RequestBody body = JSONReqParams.construct()
                .put("type", bundle.type)
                .put("openid", bundle.openid)
                .buildRequestBody();

        getView().showLoading("正在登录");

        addTask(RetrofitUtil.service().login(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());

                // The order of checks matters: OK first, then code 300, and any other failure
                // falls through to the toast. Example: a response with code 300 skips the toast
                // and calls thirdPartyNeedRegister with the original bundle.
                if (respond.isOK()) {
                    handleLoginResult(respond);
                    return;
                }

                if (respond.code == 300) {
                    getView().thirdPartyNeedRegister(bundle);
                    return;
                }

                ToastHelper.show(respond.msg);
            }
        });
    }

    public void alipayAuth(String authCode) {
        RequestBody body = JSONReqParams.construct()
                .put("auth_code", authCode)
                .buildRequestBody();
        addTask(RetrofitUtil.service().alipayAppAuth(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                // The server message is toasted on both outcomes, before respond.data is parsed
                // into AlipayLoginBean on success.
                ToastHelper.show(respond.msg);
                if (respond.isOK()) {
                    AlipayLoginBean alipayLoginBean = new Gson().fromJson(respond.data, AlipayLoginBean.class);
                    getView().onAlipayAuthSuccess(alipayLoginBean);
                }
            }
        });
    }

    /**
     * respond.data is used twice: Gson parses it into LoginUserBean for token, uid and im_token,
     * and the raw JSON string is also handed to UserManager.login. UserManager is updated before
     * the chat login, and onLoginSuccess is called only after both calls return.
     */
    private void handleLoginResult(StringRespond respond) {
        LoginUserBean loginUserBean = new Gson().fromJson(respond.data, LoginUserBean.class);

        UserManager.instance().login(loginUserBean.token, respond.data);
        LoginHelper.getInstance(getView().getContext()).chatImLogin(loginUserBean.uid, loginUserBean.im_token);

        getView().onLoginSuccess();
    }
}
