/*
 * Serves a goods list screen: it fetches pages of promoted goods and sends cancel, take-down and
 * put-up actions for a given ad. Each of its four methods shows the loading indicator and posts a
 * JSON body of string fields through addTask. It then hides the indicator, parses a StringRespond
 * and calls the view only when isOK is true. The three actions report back the ad_id they were
 * given, so the view can match the changed row.
 */
package com.dravedex.simplechat.ui.promotion.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.promotion.bean.GoodsPromoteBean;
import com.dravedex.simplechat.ui.promotion.constract.GoodsListConstract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class GoodsListPresenter extends BasePresenter<GoodsListConstract.GoodsListView> {

    /**
     * Uses the getGoodsList endpoint with status and page sent as text, so page 3 becomes "3".
     */
    public void getGoodsList(int status,int  page)
    {
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("status", status+"")
                .put("page",page+"")
                .buildRequestBody();
        addTask(RetrofitUtil.service().getGoodsList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    // The TypeToken keeps the element type so Gson returns GoodsPromoteBean
                    // objects; the data field must be a JSON array.
                    List<GoodsPromoteBean> goodsPromoteBeans = new Gson().fromJson(stringRespond.data,new TypeToken<List<GoodsPromoteBean>>(){}.getType());
                    getView().ResponseGoodsListSuccess(goodsPromoteBeans);
                }
            }
        });
    }
    /**
     * ad_id+"" sends the text null for a null ad_id, and type goes as its decimal text.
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
                // Hidden before the status check, so the indicator also closes on a server-side
                // failure.
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(responseString, getView());
                if (stringRespond.isOK()) {
                    getView().goodsCanceSuccess(ad_id);
                }
            }
        });
    }


    /**
     * Same request shape as GoCanceGoodsAd, sent to the goGoodsDown endpoint; only a response with
     * isOK true triggers goodsDownSuccess.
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
     * Posts ad_id and type to goGoodsUp and reports the ad_id to goodsUpSuccess when isOK is true.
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
}
