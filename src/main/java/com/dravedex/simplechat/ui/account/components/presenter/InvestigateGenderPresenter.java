/*
 * Saves the chosen sex as an int through the shared setUserBasics endpoint. A loading prompt shows
 * during the call, and the server message is toasted afterwards. onModifyComplete is called only
 * when the response is OK.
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

public class InvestigateGenderPresenter extends BasePresenter<AccountContract.InvestigateGenderView> {
    /**
     * The int goes into the body as given; this presenter does not check its range.
     */
    public void setUserBasics(int sex) {
        RequestBody body = JSONReqParams.construct()
                .put("sex", sex)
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
