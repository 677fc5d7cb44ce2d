/*
 * Drives the article posting screen. It uploads attachments, fetches the user's operation
 * permissions and submits the article. Each request is queued through addTask with a consumer that
 * parses the raw JSON string into a StringRespond; when isOK() holds, the consumer decodes
 * respond.data with Gson and hands the result to the attached view or to a callback. The upload
 * and submit calls show loading first and hide it as the first step of their consumers, while the
 * permission fetch shows no indicator.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import android.content.Intent;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionResult;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.dravedex.simplechat.widgets.utils.bean.GoldBean;
import com.dravedex.simplechat.widgets.utils.dialog.DialogSetActivity;
import com.dravedex.simplechat.widgets.utils.dialog.GoldCponsDialog;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ToastHelper;

public class ArticlePostPresenter extends BasePresenter<ForumContract.ArticlePostView> {
    /**
     * 上传文件
     */
    public void uploadFiles(List<File> files,
                            MIMEConstant mimeConstant,
                            UploadFilesCallback callback) {
        // The label stays up until the consumer below calls hideLoading, so it covers the whole
        // upload.
        getView().showLoading("上传文件中");

        // FileReqParams.create builds the request from the file list together with the MIME string
        // taken from mimeConstant.mime.
        addTask(
                RetrofitUtil.service().uploadFiles(FileReqParams.create(files, mimeConstant.mime)),
                new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // Hiding before parsing clears the indicator whether or not the response
                        // is OK.
                        getView().hideLoading();
                        StringRespond resp = StringRespond.parseFromJsonString(json, getView());
                        // Only an OK response reaches the callback. Otherwise the consumer ends
                        // without calling it and shows no message here.
                        if (resp.isOK()) {
                            FileUploadResult result = new Gson().fromJson(resp.data, FileUploadResult.class);
                            // The callback receives only the url field of the decoded
                            // FileUploadResult.
                            callback.onUploadedFiles(result.url);
                        }
                    }
                }
        );
    }

    /**
     * 获取操作权限列表
     */
    public void getPermissionList() {
        // No loading indicator is shown or hidden for this request.
        addTask(RetrofitUtil.service().setUserAuth(), resp -> {
            StringRespond respond = StringRespond.parseFromJsonString(resp, getView());
            if (respond.isOK()) {
                OperationPermissionResult result = new Gson().fromJson(respond.data, OperationPermissionResult.class);
                getView().onGetPermissionList(result);
            } else {
                // A failed response is reported by toasting the server's msg, and the view gets no
                // result.
                ToastHelper.show(respond.msg);
            }
        });
    }

    /**
     * 发布文章
     */
    public void meansAdd(String title, String content, List<TopicBean> topic, boolean isReward, String adId, int adType) {
        // type is fixed at 2 for this article flow, and is_reward maps the flag to 1 or 0, so
        // isReward true sends is_reward 1. topic is built from each TopicBean's id with "," as the
        // separator.
        JSONReqParams jsonReqParams = JSONReqParams.construct()
                .put("title", title)
                .put("content", content)
                .put("topic", ArrayUtils.toString(topic, ",", topicBean -> topicBean.id))
                .put("type", 2)
                .put("is_reward", isReward ? 1 : 0);

        // ad_id and ad_type are sent together or not at all. A null adId leaves both out, so
        // adType is ignored in that case.
        if (adId != null) {
            jsonReqParams.put("ad_id", adId)
                    .put("ad_type", adType);
        }

        RequestBody requestBody = jsonReqParams.buildRequestBody();

        // Loading is hidden as the first step of the consumer below, before the response is
        // parsed.
        getView().showLoading();
        addTask(
                RetrofitUtil.service().meansAdd(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        getView().hideLoading();
                        StringRespond resp = StringRespond.parseFromJsonString(json, getView());
                        // The server's msg is toasted for both success and failure.
                        ToastHelper.show(resp.msg);
                        if (resp.isOK()) {
                            GoldBean bean = new Gson().fromJson(resp.data, GoldBean.class);
                            // The reward activity opens only for a positive gold amount, which
                            // goes in a string extra named data. For example, gold 5 becomes "5".
                            // A gold value of zero or less skips the activity.
                            if (bean.getGold() > 0) {
                                Intent intent = new Intent(getView().getContext(), DialogSetActivity.class);
                                intent.putExtra("data", bean.getGold() + "");
                                getView().getContext().startActivity(intent);
                            }
                            // onPosted runs on every OK response, after the reward activity is
                            // started or skipped.
                            getView().onPosted();
                        }
                    }
                }
        );
    }

    private void showView(String data) {
        GoldCponsDialog dialog = new GoldCponsDialog(getView().getContext(), R.style.DialogStyle, data);
        dialog.show();
    }
}
