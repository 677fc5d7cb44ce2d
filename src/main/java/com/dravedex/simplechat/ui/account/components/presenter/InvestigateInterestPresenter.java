/*
 * Loads the interest options and saves the user's choices. getInterestList follows the education
 * flow: no loading indicator, a parsed List<InterestBean> on success and onTimeout otherwise.
 * setUserBasics sends the whole list under the single "interest" key. It toasts the server message
 * in both cases and calls onModifyComplete after an OK response.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.account.components.bean.InterestBean;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class InvestigateInterestPresenter extends BasePresenter<AccountContract.InvestigateInterestView> {
    public void getInterestList() {
        addTask(RetrofitUtil.service().getInterestList(), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            if (respond.isOK()) {
                List<InterestBean> interestBeans = new Gson().fromJson(respond.data, new TypeToken<List<InterestBean>>() {
                }.getType());
                getView().onGetInterestList(interestBeans);
            } else {
                // Any non-OK response is reported as onTimeout, so the view gets a callback on
                // both outcomes.
                getView().onTimeout();
            }
        });
    }

    /**
     * The list is sent as given, even when empty; its size is not checked here.
     */
    public void setUserBasics(List<String> interest) {
        RequestBody body = JSONReqParams.construct()
                .put("interest", interest)
                .buildRequestBody();

        getView().showLoading("更新中");
        addTask(RetrofitUtil.service().setUserBasics(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                ToastHelper.show(respond.msg);

                if (respond.isOK()) {
                    getView().onModifyComplete();
                }
            }
        });
    }
}
