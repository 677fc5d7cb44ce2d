/*
 * Backs the post details screen with three requests: the post itself by id, a page of its
 * comments, and a like on one comment. Each builds a JSON body, may show loading, queues the call
 * through addTask and hides loading as the consumer's first step. OK responses are decoded with
 * Gson and passed to the view or, for the like, to a caller-supplied Callback. Other responses
 * toast the server's msg.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.home.components.bean.MeansBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class ForumDetailsPresenter extends BasePresenter<ForumContract.ForumDetailsView> {
    /**
     * 获取广场的详情
     */
    public void getMeansInfo(String mid, boolean showLoading) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("id", mid)
                .buildRequestBody();

        // When showLoading is false the indicator is not shown, although the consumer still calls
        // hideLoading.
        if (showLoading) {
            getView().showLoading();
        }
        addTask(
                RetrofitUtil.service().getMeansInfo(requestBody),
                resp -> {
                    getView().hideLoading();
                    StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
                    if (respond.isOK()) {
                        MeansBean result = new Gson().fromJson(
                                respond.data,
                                MeansBean.class
                        );
                        getView().onGetMeansInfo(result);
                    } else {
                        ToastHelper.show(respond.msg);
                    }
                }
        );
    }

    /**
     * 获取广场的评论列表
     */
    public void getMeansCommentList(String mid, boolean heat, int page, boolean showLoading) {
        // is_heat maps the boolean to 1 or 0, so heat true sends is_heat 1 along with the post id
        // and the page.
        RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .put("is_heat", heat ? 1 : 0)
                .put("page", page)
                .buildRequestBody();

        if (showLoading) {
            getView().showLoading();
        }

        addTask(
                RetrofitUtil.service().getMeansCommentList(requestBody),
                resp -> {
                    getView().hideLoading();
                    StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
                    if (respond.isOK()) {
                        List<MeansCommentBean> result = new Gson().fromJson(
                                respond.data,
                                new TypeToken<List<MeansCommentBean>>(){}.getType()
                        );
                        getView().onGetCommentList(result);
                    } else {
                        ToastHelper.show(respond.msg);
                    }
                }
        );
    }

    /**
     * 点赞广场的评论
     */
    public void praiseComment(String cid, Callback callback) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("comment_id", cid)
                .buildRequestBody();

        // The like always shows loading, unlike the two fetches, which let the caller choose.
        getView().showLoading();
        addTask(
                RetrofitUtil.service().setMeansCommentGive(requestBody),
                resp -> {
                    getView().hideLoading();
                    StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
                    // The msg is toasted on success and on failure, but only success triggers the
                    // callback.
                    ToastHelper.show(respond.msg);
                    if (respond.isOK()) {
                        callback.onSuccess();
                    }
                }
        );
    }

    /**
     * Callback for praiseComment. onSuccess carries no data and is called only on an OK response.
     */
    public interface Callback {
        public void onSuccess();
    }
}
