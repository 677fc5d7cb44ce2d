/*
 * Fetches the details of one feedback entry by id and passes the parsed FeedbackDetailsBean to the
 * view.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.FeedbackDetailsBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class FeedbackDetailsPresenter extends BasePresenter<HomeContract.FeedbackDetailsView> {

    /**
     * id is posted under "id". A failed response produces no toast and no view call.
     */
    public void getFeedbackDetails(String id) {
        RequestBody body = JSONReqParams.construct().put("id", id).buildRequestBody();
        addTask(RetrofitUtil.service().getFeedbackDetails(body), respondJson -> {
            StringRespond respond = StringRespond.parseFromJsonString(respondJson, getView());
            if (respond.isOK()) {
                FeedbackDetailsBean bean = new Gson().fromJson(respond.data, FeedbackDetailsBean.class);
                getView().onGetFeedbackDetails(bean);
            }
        });
    }

}
