/*
 * Reads and saves the user's daily and weekly plan. getUserPlan parses an OK response into a
 * PlanResultBean for onGetUserPlan. setUserPlan sends both plan strings and calls onSetUserPlan on
 * success. In both, hideLoading runs as the consumer starts, and a failed response is shown as a
 * toast.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.components.bean.PlanResultBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class PlanPresenter extends BasePresenter<UserContract.PlanView> {

    /**
     * show only decides whether the indicator appears; hideLoading is called in the consumer
     * regardless.
     */
    public void getUserPlan(boolean show){
        if (show){
            getView().showLoading();
        }
        addTask(RetrofitUtil.service().getUserPlan(), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
                StringRespond respond= StringRespond.parseFromJsonString(body,getView());
                if (respond.isOK()){
                    PlanResultBean planResultBean = new Gson().fromJson(respond.data,PlanResultBean.class);
                    getView().onGetUserPlan(planResultBean);
                }else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    /**
     * Both strings go in every request: daily maps to dayPlan and weebly to weekPlan.
     */
    public void setUserPlan(String daily,String weebly){
        RequestBody requestBody = JSONReqParams.construct()
                .put("dayPlan",daily)
                .put("weekPlan",weebly)
                .buildRequestBody();
        getView().showLoading("更新计划中");
        addTask(RetrofitUtil.service().setUserPlan(requestBody), body -> {
            getView().hideLoading();
            StringRespond respond= StringRespond.parseFromJsonString(body,getView());
            if (respond.isOK()){
                getView().onSetUserPlan();
            }else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
