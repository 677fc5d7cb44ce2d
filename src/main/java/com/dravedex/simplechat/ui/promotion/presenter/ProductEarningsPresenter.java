/*
 * Requests one page of per-product earnings rows and passes them to the view's getSuccessList when
 * the response's isOK is true. ProductEarningsFragment supplies the page and type values and does
 * the paging.
 */
package com.dravedex.simplechat.ui.promotion.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.promotion.bean.GoodsHabitListBean;
import com.dravedex.simplechat.ui.promotion.constract.ProductEarningsConstract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;

public class ProductEarningsPresenter extends BasePresenter<ProductEarningsConstract.ProductEarningsView> {
    public void  getGoodsHabitList(int  page,int  type)
    {
        // The loading indicator is hidden on any response, before the status check.
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                 .put("page",page+"")
                 .put("type",type+"")
                .buildRequestBody();
        addTask(RetrofitUtil.service().getAdProfitList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond=StringRespond.parseFromJsonString(responseString,getView());
                if (stringRespond.isOK())
                {
                    // The data field must be a JSON array; the TypeToken keeps the element type so
                    // Gson yields GoodsHabitListBean objects, and an empty array gives an empty
                    // list.
                    List<GoodsHabitListBean> goodsHabitListList= new Gson().fromJson(stringRespond.data,new TypeToken<List<GoodsHabitListBean>>(){}.getType());
                    getView().getSuccessList(goodsHabitListList);
                }
            }
        });
    }
}
