/*
 * Fetches the education options and saves the chosen one. getEducationList runs without a loading
 * indicator and reports a non-OK response through onTimeout, so the view hears back either way.
 * setUserBasics sends the education value, toasts the server message and calls onModifyComplete on
 * success.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.account.components.bean.EducationBean;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class InvestigateEducationPresenter extends BasePresenter<AccountContract.InvestigateEducationView> {
    public void getEducationList() {
        addTask(RetrofitUtil.service().getEducationList(), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());

            if (respond.isOK()) {
                // A TypeToken is needed so Gson builds EducationBean elements for the generic List
                // type.
                List<EducationBean> educationBeans = new Gson().fromJson(respond.data,
                        new TypeToken<List<EducationBean>>() {}.getType());
                getView().onGetEducationList(educationBeans);
            } else {
                // onTimeout is called for any non-OK response here, not only for a timeout.
                getView().onTimeout();
            }
        });
    }

    public void setUserBasics(String education) {
        RequestBody body = JSONReqParams.construct()
                .put("education", education)
                .buildRequestBody();

        getView().showLoading("更新中");
        addTask(RetrofitUtil.service().setUserBasics(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            ToastHelper.show(respond.msg);

            if (respond.isOK()) {
                getView().onModifyComplete();
            }
        });
    }
}
