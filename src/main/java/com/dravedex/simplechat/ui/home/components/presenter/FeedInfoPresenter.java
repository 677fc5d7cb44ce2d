/*
 * Fetches the logistics data for one order through the getOrderLogistics service, parses it into a
 * FeedInfoBean, and passes it to the view, or toasts the server message on failure.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.FeedInfoBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class FeedInfoPresenter extends BasePresenter<HomeContract.FeedInfoView> {

    /**
     * id is sent under the key "oid". No loading indicator is used for this request.
     */
    public void getFeedInfo(String id) {
        RequestBody body = JSONReqParams.construct().put("oid", id)
                .buildRequestBody();
        addTask(RetrofitUtil.service().getOrderLogistics(body), data -> {
            StringRespond respond = StringRespond.parseFromJsonString(data, getView());
            if (respond.isOK()) {
                // respond.data is expected to be a single JSON object that maps onto FeedInfoBean.
                FeedInfoBean bean = new Gson().fromJson(respond.data, FeedInfoBean.class);
                getView().onGetGetFeedInfo(bean);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

}
