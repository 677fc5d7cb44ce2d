/*
 * Handles three server calls for the main view: an app update check, binding the JPush
 * registration ID, and loading the ad list. Each method sends a small JSON body through
 * RetrofitUtil's service and handles the reply in a consumer, and none shows a loading indicator.
 * An update prompt goes through RequestUtils, ads reach the view via responseSuccess, and the
 * binding reply is only logged.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import cn.jpush.android.api.JPushInterface;

import com.dravedex.simplechat.bean.AdConfigerBean;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.user.components.bean.RequestVersionBean;
import com.dravedex.simplechat.widgets.utils.RequestUtils;
import com.dravedex.simplechat.widgets.utils.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.TextHelper;

public class MainPresenter extends BasePresenter<HomeContract.MainView> {


    public void appUpdate() {

        RequestBody requestBody = JSONReqParams.construct()
                .put("type", "1")
                .buildRequestBody();
        addTask(RetrofitUtil.service().appUpdate(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond stringRespond = StringRespond.parseFromJsonString(s, getView());
                if (stringRespond.isOK()) {
                    RequestVersionBean requestVersionBean = new Gson().fromJson(stringRespond.data, RequestVersionBean.class);
                    // Any is_force other than 0 makes the update forced: 1 or 2 gives true, 0
                    // gives false.
                    boolean isForce = requestVersionBean.getIs_force() == 0 ? false:true;
                    // prompt only when the server asks for it and the version differs from the installed one
                    if (requestVersionBean.getIs_show() == 0
                            || requestVersionBean.getVersion().equals(VersionUtils.getVersionName(getView().getContext()))) {
                    } else {
                        // Reached when is_show is nonzero and the server version differs from the
                        // installed version name. The URL, update content and force flag then go
                        // to RequestUtils.
                        RequestUtils.requestUpdateInfo(getView().getContext(), requestVersionBean.getUrl(), requestVersionBean.getUpdate_content(), isForce);
                    }
                }
            }
        });
    }

    public void handleJPushRegistrationID(boolean isUserBind) {
        // The user token, or the temporary token when that is empty, only gates the call; neither
        // token is put in the body. When both are empty, the registration is skipped.
        String token = UserManager.instance().getToken();
        if (TextHelper.isEmpty(token)) {
            token = UserManager.instance().getTemporaryToken();
            if (TextHelper.isEmpty(token)) {
                return;
            }
        }
        // type is 1 when binding to the user and 2 otherwise. The registration id comes from
        // JPushInterface for the view's context.
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", isUserBind ? 1 : 2)
                .put("registration_id", JPushInterface.getRegistrationID(getView().getContext()))
                .buildRequestBody();
        addTask(RetrofitUtil.service().userBindJg(requestBody), s -> {
            StringRespond respond = StringRespond.parseFromJsonString(s, getView());
            // Whatever the outcome, the reply message is only logged at error level, and nothing
            // reaches the view.
            LogHelper.e(respond.msg);
        });
    }

    public void getAdList() {
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", "1")
                .buildRequestBody();
        addTask(RetrofitUtil.service().getAdDataList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StringRespond respond = StringRespond.parseFromJsonString(s, getView());
                // respond.data is mapped to a list of AdConfigerBean through a TypeToken and
                // passed to responseSuccess; the message is logged afterwards.
                Type type = new TypeToken<List<AdConfigerBean>>(){}.getType();
                List<AdConfigerBean> adConfigerBeanList = new Gson().fromJson(respond.data,type);
                getView().responseSuccess(adConfigerBeanList);
                LogHelper.e(respond.msg);

            }
        });
    }
}
