/*
 * Saves the birthday through the shared setUserBasics endpoint with a one-field body. A loading
 * prompt shows during the call, and the server message is toasted on either outcome.
 * onModifyComplete is called only when the response is OK.
 */
package com.dravedex.simplechat.ui.account.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class InvestigateBirthdayPresenter extends BasePresenter<AccountContract.InvestigateBirthdayView> {
    /**
     * The birthday string is sent exactly as the caller gives it; nothing here checks its format.
     */
    public void setUserBasics(String birthday) {
        RequestBody body = JSONReqParams.construct()
                .put("birthday", birthday)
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
