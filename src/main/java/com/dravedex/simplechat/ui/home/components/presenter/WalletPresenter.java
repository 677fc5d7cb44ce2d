/*
 * Fetches the user's gold balance and a paged list of gold records, then hands the parsed beans to
 * WalletView. Requests go through addTask with a Consumer that parses the raw string as
 * StringRespond. On OK the data is deserialized with Gson and passed to the view. On any other
 * status only respond.msg is toasted, and the view is not called, so it keeps whatever it last
 * showed.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.home.components.bean.GoldRecordBean;
import com.dravedex.simplechat.ui.home.components.bean.MyGoldBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class WalletPresenter extends BasePresenter<HomeContract.WalletView> {

    public void getMyGold() {
        addTask(RetrofitUtil.service().getMyGold(), new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(result, getView());
                if (respond.isOK()) {
                    // respond.data is read as one MyGoldBean object.
                    MyGoldBean bean = new Gson().fromJson(respond.data, MyGoldBean.class);
                    getView().onGetMyGoldBean(bean);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    /**
     * showWaitingView only decides whether showLoading is called. hideLoading runs in the callback
     * either way, so a silent refresh or paging call skips the spinner.
     */
    public void getGoldList(boolean showWaitingView, int pm, int page) {
        // pm and page are sent as given, with no range check here.
        RequestBody body = JSONReqParams.construct()
                .put("pm", pm)
                .put("page", page)
                .buildRequestBody();
        if (showWaitingView) {
            getView().showLoading();
        }
        addTask(RetrofitUtil.service().getGoldList(body), new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                // The loading view is hidden before the OK check, so it also closes on error
                // responses.
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(result, getView());
                if (respond.isOK()) {
                    // The anonymous TypeToken subclass carries the generic List<GoldRecordBean>
                    // type, which a plain class literal cannot express.
                    List<GoldRecordBean> list = new Gson().fromJson(respond.data, new TypeToken<List<GoldRecordBean>>() {
                    }.getType());
                    getView().onGetGoldList(list);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

}
