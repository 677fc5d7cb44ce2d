/*
 * Drives the daily-sign screen: loading the user's task data, signing in, and claiming gold after
 * a watched video. Each call runs its request through addTask, hides the loading indicator as soon
 * as its consumer starts, and then parses the body into a StringRespond. An OK response goes to
 * the view, and a failed one is shown as a toast with its msg. Signing and the video reward both
 * parse a GoldBean and call onUserSigned. They announce only gold above zero: signing through a
 * dialog, the video by starting DialogSetActivity.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import android.content.Intent;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.components.bean.SignResultBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.widgets.utils.bean.GoldBean;
import com.dravedex.simplechat.widgets.utils.dialog.DialogSetActivity;
import com.dravedex.simplechat.widgets.utils.dialog.GoldCponsDialog;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.tools.ToastHelper;

public class DailySignPresenter extends BasePresenter<UserContract.DailySignView> {
    /**
     * loading only controls whether the indicator is shown. hideLoading runs in the consumer
     * either way, so passing false gives a refresh with no visible indicator.
     */
    public void getUserTaskData(boolean loading) {
        if (loading){
            getView().showLoading();
        }
        addTask(RetrofitUtil.service().getUserTaskData(), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(body, getView());
                if (respond.isOK()){
                    SignResultBean resultBean = new Gson().fromJson(respond.data,SignResultBean.class);
                    getView().onGetUserTaskData(resultBean);
                }else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    public void setUserSign(){
        getView().showLoading();
        addTask(RetrofitUtil.service().setUserSign(), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(body, getView());
                if (respond.isOK()){
                    GoldBean resultBean = new Gson().fromJson(respond.data,GoldBean.class);
                    getView().onUserSigned();
                    // A reward of 0 or less still counts as signed but shows no dialog; for
                    // example, gold 5 opens the dialog with the text "5".
                    if(resultBean.getGold() > 0){
                        showView(resultBean.getGold()+"");
                    }

                }else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    /**
     * Builds the gold dialog on the view's context with the DialogStyle theme and the amount as
     * its text.
     */
    private void showView(String gold){
        new GoldCponsDialog(getView().getContext(), R.style.DialogStyle,gold).show();
    }

    /**
     * 完成观看视频
     */
    public void playVideoComplete(){
        getView().showLoading();
        addTask(RetrofitUtil.service().watchVideoReceiveGold(), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(body, getView());
                if (respond.isOK()){
                    GoldBean resultBean = new Gson().fromJson(respond.data,GoldBean.class);
                    getView().onUserSigned();
                    if(resultBean.getGold() > 0){
                        // The amount goes to DialogSetActivity as a String extra under the key
                        // "data", started from the view's context.
                        getView().getContext().startActivity(new Intent(getView().getContext(), DialogSetActivity.class)
                        .putExtra("data",resultBean.getGold()+""));
                    }
                }else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

}
