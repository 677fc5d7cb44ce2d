/*
 * Loads the black list for its view. The request goes through addTask. Its consumer wraps the body
 * in a StringRespond. Only when that is OK does it parse the data into BlackBean entries and hand
 * them to callBackSuccess. A failed response gets no callback and no toast.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.components.bean.BlackBean;
import com.dravedex.simplechat.ui.user.components.contract.BlackListContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;

public class BlackListPresenter extends BasePresenter<BlackListContract.BlackListView> {

    public void getBlackList() {
        addTask(RetrofitUtil.service().getBlackList(), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(body,getView());
                if (respond.isOK()){
                    // The anonymous TypeToken subclass keeps the List element type at runtime, so
                    // Gson builds BlackBean objects.
                    List<BlackBean> data = new Gson().fromJson(respond.data,new TypeToken<List<BlackBean>>(){}.getType());
                    getView().callBackSuccess(data);
                }
            }
        });
    }
}
