/*
 * Loads one page of replies to a comment for the browse sheet. The comment id and page number are
 * sent as JSON. An OK response's data is decoded as a list of MeansCommentBean and given to the
 * view, while any other response only toasts its msg.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class BrowseCommentSheetPresenter extends BasePresenter<ForumContract.BrowseCommentSheetView> {
    /**
     * The page number is passed through unchanged, and no loading indicator is shown or hidden for
     * this request.
     */
    public void getReplyList(String cid, int page) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("comment_id", cid)
                .put("page", page)
                .buildRequestBody();

        addTask(
                RetrofitUtil.service().getReplyList(requestBody),
                resp -> {
                    StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
                    if (respond.isOK()) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MeansCommentBean items for the list.
                        List<MeansCommentBean> result = new Gson().fromJson(
                                respond.data,
                                new TypeToken<List<MeansCommentBean>>(){}.getType()
                        );
                        getView().onGetReplyList(result);
                    } else {
                        ToastHelper.show(respond.msg);
                    }
                }
        );
    }
}
