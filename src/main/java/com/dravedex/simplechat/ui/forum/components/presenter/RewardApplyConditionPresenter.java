/*
 * Fetches the user's operation permissions for the reward-condition screen and passes the decoded
 * OperationPermissionResult to the view.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionResult;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.google.gson.Gson;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.tools.ToastHelper;

public class RewardApplyConditionPresenter extends BasePresenter<ForumContract.RewardApplyConditionView> {
    /**
     * 获取操作权限列表
     */
    public void getPermissionList() {
        // No loading indicator is used. A non-OK response toasts the server's msg, and the view
        // receives nothing.
        addTask(RetrofitUtil.service().setUserAuth(), resp -> {
            StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
            if (respond.isOK()) {
                OperationPermissionResult result = new Gson().fromJson(respond.data, OperationPermissionResult.class);
                getView().onGetPermissionList(result);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }
}
