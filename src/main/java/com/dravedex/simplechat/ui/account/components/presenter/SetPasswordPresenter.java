/*
 * Registers an account from phone number, captcha and password, optionally tied to a third-party
 * identity. It builds one JSON body and posts it through RetrofitUtil.service().register while a
 * loading message shows. On an OK reply it logs the new user in both locally and to the IM side
 * before calling onRegistered on the view.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.LoginUserBean;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.chat.util.LoginHelper;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class SetPasswordPresenter extends BasePresenter<AccountContract.SetPasswordView> {

    public void register(String phoneNumber, String captcha, String password, TrdPartyBundle trdPartyBundle) {
        // With no TrdPartyBundle the type is 1; with one, the bundle's own type is sent and
        // openid, nickname and avatar are appended. The password is sent twice, as password and
        // confirm_password.
        JSONReqParams params = JSONReqParams.construct()
                .put("type", trdPartyBundle == null ? 1 : trdPartyBundle.type)
                .put("phone", phoneNumber)
                .put("code", captcha)
                .put("password", password)
                .put("confirm_password", password);
        if (trdPartyBundle != null) {
            params.put("openid", trdPartyBundle.openid)
                    .put("nickname", trdPartyBundle.nickname)
                    .put("avatar", trdPartyBundle.avatar);
        }
        RequestBody body = params.buildRequestBody();
        getView().showLoading("正在注册");
        addTask(RetrofitUtil.service().register(body), new Consumer<String>() {
            @Override
            public void accept(String jsonString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(jsonString, getView());
                // The server message is toasted for OK and failed replies; a failure ends here
                // with no view callback.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()) {
                    // On success the user is logged in locally with the returned token and raw
                    // data, then to the IM with uid and im_token.
                    LoginUserBean loggedUserBean = new Gson().fromJson(stringRespond.data, LoginUserBean.class);
                    // The local login comes before onRegistered, so the view is notified only
                    // after the token is stored.
                    UserManager.instance().login(loggedUserBean.token, stringRespond.data);
                    LoginHelper.getInstance(getView().getContext()).chatImLogin(loggedUserBean.uid, loggedUserBean.im_token);
                    getView().onRegistered();
                }
            }
        });
    }
}
