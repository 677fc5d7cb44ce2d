/*
 * Loads the user's ad figures with one request that has no body. Once the response's isOK is true,
 * it hands them to the view as a single PromoteBean, and it hides the loading indicator first
 * whatever the status.
 */
package com.dravedex.simplechat.ui.promotion.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.promotion.bean.PromoteBean;
import com.dravedex.simplechat.ui.promotion.constract.EarningsFiguresConstract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;

public class EarningsFiguresPresenter extends BasePresenter<EarningsFiguresConstract.EarningsFiguresView> {

    public void  getGoodsHabit()
    {
        getView().showLoading();
        addTask(RetrofitUtil.service().getUserAdData(), new Consumer<String>() {
            @Override
            public void accept(String responseString) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond= StringRespond.parseFromJsonString(responseString,getView());
                if (stringRespond.isOK())
                {
                    // The data field must be one JSON object; Gson maps it onto PromoteBean.
                    PromoteBean promoteBean=new Gson().fromJson(stringRespond.data,PromoteBean.class);
                    getView().getSuccessData(promoteBean);
                }
            }
        });
    }
}
