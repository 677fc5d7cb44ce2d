/*
 * Drives the post publishing screen. It uploads files, submits a post whose content is a list of
 * strings, and fetches the user's operation permissions. Each call goes through addTask with a
 * consumer that parses the JSON string into a StringRespond and, when isOK() holds, decodes data
 * with Gson for the view or a callback. Upload and submit show loading first and hide it as the
 * consumer's first step. Failed responses toast the server's msg.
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

public class ForumPostPresenter extends BasePresenter<ForumContract.ForumPostView> {
    /**
     * 上传文件
     *
     * @param files 要上传的文件列表
     * @param callback 上传成功后的回调
     */
    public void uploadFiles(List<File> files,
                            MIMEConstant mimeConstant,
                            UploadFilesCallback callback) {
        // Loading stays up until the consumer runs, covering the whole upload.
        getView().showLoading("上传文件中");

        // The files are wrapped by FileReqParams.create together with the MIME string from
        // mimeConstant.mime.
        addTask(
                RetrofitUtil.service().uploadFiles(FileReqParams.create(files, mimeConstant.mime)),
                new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // Hiding first means the indicator goes away on both OK and failed
                        // responses.
                        getView().hideLoading();
                        StringRespond resp = StringRespond.parseFromJsonString(json, getView());
                        if (resp.isOK()) {
                            FileUploadResult result = new Gson().fromJson(resp.data, FileUploadResult.class);
                            // Only the url from the decoded FileUploadResult reaches the callback.
                            callback.onUploadedFiles(result.url);
                        } else {
                            // A failed upload toasts msg and never calls the callback.
                            ToastHelper.show(resp.msg);
                        }
                    }
                }
        );
    }

    /**
     * 广场发布
     */
    public void meansAdd(String title, List<String> content, int type, List<TopicBean> topics, boolean isReward, String adId, int adType) {
        // content is the string list flattened by ArrayUtils.toString with "," and an identity
        // mapper, and topics are flattened the same way using each id. type is fixed at 1 here,
        // while the method's own type argument is sent as content_type. is_reward maps true to 1
        // and false to 0.
        JSONReqParams jsonReqParams = JSONReqParams.construct()
                .put("title", title)
                .put("content", ArrayUtils.toString(content, ",", i -> i))
                .put("type", 1)
                .put("topic", ArrayUtils.toString(topics, ",", topicBean -> topicBean.id))
                .put("is_reward", isReward ? 1 : 0)
                .put("content_type", type);

        // A null adId omits both ad_id and ad_type, so adType only matters when adId is set.
        if (adId != null) {
            jsonReqParams.put("ad_id", adId)
                    .put("ad_type", adType);
        }

        RequestBody requestBody = jsonReqParams.buildRequestBody();

        getView().showLoading();
        addTask(
                RetrofitUtil.service().meansAdd(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        getView().hideLoading();
                        StringRespond resp = StringRespond.parseFromJsonString(json, getView());
                        // msg is toasted whatever the outcome.
                        ToastHelper.show(resp.msg);
                        if (resp.isOK()) {
                            GoldBean bean = new Gson().fromJson(resp.data, GoldBean.class);
                            // A positive gold amount opens DialogSetActivity with the amount as a
                            // string extra named data. For example, gold 10 becomes "10". Zero or
                            // less opens nothing.
                            if (bean.getGold() > 0) {
                                Intent intent = new Intent(getView().getContext(), DialogSetActivity.class);
                                intent.putExtra("data", bean.getGold() + "");
                                getView().getContext().startActivity(intent);
                            }
                            // onPosted follows every OK response, whether or not the activity was
                            // started.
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

    /**
     * 获取操作权限列表
     */
    public void getPermissionList() {
        // No loading indicator is used. A failed response toasts msg, and the view gets no result.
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
