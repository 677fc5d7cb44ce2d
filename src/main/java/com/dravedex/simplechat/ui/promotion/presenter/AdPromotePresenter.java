/*
 * Sends the ad actions for a promoted-goods screen: cancel, take down, put up, and fetch a page of
 * ads. Each of the four methods shows the view's loading indicator and posts a JSON body of string
 * fields through addTask. Its response handler then hides the indicator, parses a StringRespond
 * and calls the view only when isOK is true. The three action methods hand back the ad_id they
 * were given, so the view can find the row to update.
 */
package com.dravedex.simplechat.ui.promotion.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.promotion.bean.GoodsPromoteBean;
import com.dravedex.simplechat.ui.promotion.constract.AdPromoteConstract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class AdPromotePresenter extends BasePresenter<AdPromoteConstract.AdPromoteView>  {

    /**
     * type is sent as text, so 2 becomes "2"; ad_id+"" sends the text null when ad_id is null.
     */
    public void GoCanceGoodsAd(String ad_id,int type)
    {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("ad_id", ad_id+"")
                .put("type",type+"")
                .buildRequestBody();
        addTask(RetrofitUtil.service().GoodsAdCance(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                // The indicator is hidden before the status check, so it closes even when the
                // server reports a failure.
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    // Reports the ad_id captured from the call, not a value read from the
                    // response.
                    getView().goodsCanceSuccess(ad_id);
                }
            }
        });
    }

    /**
     * Same request shape as GoCanceGoodsAd, sent to the goGoodsDown endpoint; only a response with
     * isOK true reaches goodsDownSuccess.
     */
    public void GoDownGoods(String ad_id,int type)
    {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("ad_id", ad_id+"")
                .put("type",type+"")
                .buildRequestBody();
        addTask(RetrofitUtil.service().goGoodsDown(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    getView().goodsDownSuccess(ad_id);
                }
            }
        });
    }
    /**
     * Posts ad_id and type to goGoodsUp and passes the ad_id to goodsUpSuccess when isOK is true.
     */
    public void GoGoodsUp(String ad_id,int type)
    {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("ad_id", ad_id+"")
                .put("type",type+"")
                .buildRequestBody();
        addTask(RetrofitUtil.service().goGoodsUp(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    getView().goodsUpSuccess(ad_id);
                }
            }
        });
    }
    /**
     * status and page are sent as text, so page 3 becomes "3"; the response's data field must be a
     * JSON array of ads.
     */
    public void getAdsList(int status,int  page)
    {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("status", status+"")
                .put("page",page+"")
                .buildRequestBody();
        addTask(RetrofitUtil.service().getAdList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    // The TypeToken keeps the List element type so Gson builds GoodsPromoteBean
                    // objects rather than generic maps.
                    List<GoodsPromoteBean> goodsPromoteBeans = new Gson().fromJson(stringRespond.data,new TypeToken<List<GoodsPromoteBean>>(){}.getType());
                    getView().ResponseGoodsListSuccess(goodsPromoteBeans);
                }
            }
        });
    }
}
