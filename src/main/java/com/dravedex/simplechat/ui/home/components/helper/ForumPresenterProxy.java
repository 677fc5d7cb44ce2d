/*
 * Wraps the network actions shared by forum post and comment screens, so any BaseView can reuse
 * them without a presenter of its own. Each action builds a JSON request body, shows the view's
 * loading state and queues the call with addTask. The response consumer hides loading, parses a
 * StringRespond, toasts the server message on failure and passes a result to the caller's Callback
 * on success. The view is attached once in the constructor, and every method relies on getView()
 * returning it. Two static helpers and a toast-only Callback complete the class.
 */
package com.dravedex.simplechat.ui.home.components.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.tools.ShareDialog;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.home.components.bean.MeansShareBean;
import com.dravedex.simplechat.ui.user.PersonHomePageActivity;
import com.dravedex.simplechat.ui.user.PersonInfoActivity;
import com.dravedex.simplechat.widgets.utils.dialog.GoldCponsDialog;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.base.mvp.BaseView;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

/**
 *  论坛帖子、评论的代理类
 */
public class ForumPresenterProxy<V extends BaseView> extends BasePresenter<V> {

    /**
     * Private, so instances come only from newInstance; attaching here makes getView() usable as
     * soon as the object exists.
     */
    private ForumPresenterProxy(V view) {
        attach(view);
    }

    /**
     * Infers V from the argument, so passing a MyView yields a ForumPresenterProxy<MyView>.
     */
    public static <V extends BaseView> ForumPresenterProxy<V> newInstance(V view){
        return new ForumPresenterProxy(view);
    }

    /**
     * Deletes post mid; on success the callback gets null, so callers learn only that it worked,
     * and a null callback just skips notification.
     */
    public void meansDel(String mid, Callback callback) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .buildRequestBody();
        // Loading is shown before the request is queued and hidden first in the response consumer,
        // which keeps the two paired for each reply handled here.
        getView().showLoading();
        addTask(RetrofitUtil.service().meansDel(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            // The two isOK checks are exclusive: a failure only toasts msg, and a success only
            // notifies a non-null callback.
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            }
            if (respond.isOK() && callback != null) {
                callback.callback(null);
            }
        });
    }

    /**
     * Sends is_show as 1 for true and 0 for false, so hiding a post sends is_show 0.
     */
    public void meansSetIsShow(String mid, boolean isShow, Callback callback) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .put("is_show", (isShow ? 1 : 0))
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().meansSetIsShow(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            }
            if (respond.isOK() && callback != null) {
                callback.callback(null);
            }
        });
    }

    /**
     * Reports a click on ad adid inside post mid, with the same toast-or-callback handling as
     * meansDel.
     */
    public void adClick(String mid, String adid, Callback callback) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .put("ad_id", adid)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().adClick(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            }
            if (respond.isOK() && callback != null) {
                callback.callback(null);
            }
        });
    }

    /**
     * Forwards post mid with no other input, and a success gives the callback null.
     */
    public void quickForward(String mid, Callback callback) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().quickForward(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            }
            if (respond.isOK() && callback != null) {
                callback.callback(null);
            }
        });
    }

    public void sendMeansReport(String mid, String content, Callback callback) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .put("content", content)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().setMeansReport(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            // Unlike the methods above, msg is toasted on success too, so the user always sees the
            // server's reply; the callback still runs only on success.
            ToastHelper.show(respond.msg);
            if (respond.isOK() && callback != null) {
                callback.callback(null);
            }
        });
    }

    // 评论
    public void addComment(String mid, String content, String comment_id, Callback<MeansCommentBean> callback) {
        // comment_id is sent under the key pid.
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .put("content", content)
                .put("pid", comment_id)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().addComment(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            // Success needs both isOK and a callback; when callback is null, even a successful
            // reply falls to the else branch and its msg is toasted.
            if (respond.isOK() && callback != null) {
                // respond.data is parsed into the new comment, and a gold value above zero, for
                // example 5, opens a dialog showing "5" before the callback receives the bean.
                MeansCommentBean commentBean = new Gson().fromJson(respond.data, MeansCommentBean.class);
                if (commentBean.gold > 0) {
                    GoldCponsDialog dialog = new GoldCponsDialog(getView().getContext(), R.style.DialogStyle, commentBean.gold + "");
                    dialog.show();
                }
                callback.callback(commentBean);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    // 点赞论坛的帖子
    public void praise(String mid, Callback callback) {
        // Likes post mid; unlike the delete and hide actions, the callback receives the whole
        // StringRespond.
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().addGive(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            }
            if (respond.isOK() && callback != null) {
                callback.callback(respond);
            }
        });
    }

    // 取消点赞
    public void cancelPraise(String mid, Callback callback) {
        // Undoes a like with the same flow and callback argument as praise.
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().cancelMeansGive(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            }
            if (respond.isOK() && callback != null) {
                callback.callback(respond);
            }
        });
    }

    // 打赏
    public void reward(String mid, String gold, Callback callback) {
        // gold is sent as the given string; msg is toasted whatever the outcome, and the
        // StringRespond goes to the callback on success.
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", mid)
                .put("gold", gold)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().addReward(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK() && callback != null) {
                callback.callback(respond);
            }
        });
    }

    // 关注用户
    @SuppressWarnings("unchecked")
    public void subscribeUser(String uid, Callback callback) {
        // Loading is shown here before the body is built, which changes nothing visible; the
        // callback is called without a null check, so callers must pass one.
        getView().showLoading();
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        // The anonymous Consumer behaves like the lambdas elsewhere, and a failure only toasts
        // msg.
        addTask(RetrofitUtil.service().userFocusSet(requestBody), new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parseFromJsonString(json, getView());
                if (respond.isOK()) {
                    callback.callback(respond);
                } else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }

    /**
     * 取消关注用户
     */
    @SuppressWarnings("unchecked")
    public void unSubscribeUser(String uid, Callback callback) {
        // Mirrors subscribeUser with the cancel endpoint, and the callback must likewise be
        // non-null.
        getView().showLoading();
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().canceltUserFocus(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (respond.isOK()) {
                callback.callback(respond);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    // 点赞评论
    public void praiseComment(String commentID, Callback callback) {
        // Likes a single comment by comment_id rather than a post; success calls the callback
        // unchecked, so it is required.
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("comment_id", commentID)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().setMeansCommentGive(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
            } else {
                callback.callback(respond);
            }
        });
    }

    /**
     * Static because it needs no view or request; when UserManager reports uid as self it opens
     * the own info screen, otherwise that user's home page.
     */
    public static void browseUserHomePage(Context context, String uid) {
        if (UserManager.instance().isSelf(uid)) {
            PersonInfoActivity.start(context);
        } else {
            PersonHomePageActivity.start(context, uid);
        }
    }

    /**
     * Fetches share settings for post meansID and, on success, opens a ShareDialog; nothing is
     * shared until the user taps a platform.
     */
    public void shareMeans(Context context, String meansID) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", meansID)
                .buildRequestBody();
        getView().showLoading();
        addTask(RetrofitUtil.service().getMeansShareConfig(requestBody), json -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(json, getView());
            if (!respond.isOK()) {
                ToastHelper.show(respond.msg);
                return;
            }
            // The dialog callback captures shareBean, so the url, title, logo and content used
            // come from this reply.
            MeansShareBean shareBean = new Gson().fromJson(respond.data, MeansShareBean.class);
            ShareDialog.Builder builder = new ShareDialog.Builder(context)
                    .setCallback(new ShareDialog.Builder.ShareCallback() {
                        @Override
                        public void onShareClick(Dialog dialog, ShareDialog.Builder.SharePlatform platform) {
                            dialog.dismiss();
                            // The share is reported through shareAnalysis before the share UI
                            // launches, so a tap is counted even if the user abandons the share
                            // afterwards.
                            shareAnalysis(meansID);
                            UMWeb umWeb = new UMWeb(shareBean.url);
                            umWeb.setTitle(shareBean.title);
                            umWeb.setThumb(new UMImage(context, shareBean.logo));
                            umWeb.setDescription(shareBean.content);
                            // ShareAction takes an Activity, so context must be one here or this
                            // cast throws ClassCastException.
                            ShareAction shareAction = new ShareAction((Activity) context);
                            shareAction.withMedia(umWeb);
                            // platform.media comes from the entry the user tapped in the dialog
                            // and picks the share target.
                            shareAction.setPlatform(platform.media);
                            shareAction.share();
                        }
                    });
            ShareDialog dialog = builder.build();
            dialog.show();
        });
    }

    /**
     * Reports a share of meansID with no loading state and an empty consumer, so the reply is
     * ignored.
     */
    public void shareAnalysis(String meansID) {
        final okhttp3.RequestBody requestBody = JSONReqParams.construct()
                .put("mid", meansID)
                .buildRequestBody();
        addTask(RetrofitUtil.service().meansShare(requestBody), json -> {
        });
    }

    /**
     * Ignores its argument and toasts the text given at construction, for actions whose only
     * feedback is a message.
     */
    public static class ToastTipsCallback implements Callback {

        private String successTips;

        public ToastTipsCallback(String successTips) {
            this.successTips = successTips;
        }

        @Override
        public void callback(Object o) {
            ToastHelper.show(successTips);
        }
    }

    /**
     * Success hook for the actions above: T is MeansCommentBean for addComment and StringRespond
     * for praise, cancelPraise, reward, follow and comment likes, while delete, hide, ad click,
     * forward and report pass null.
     */
    public interface Callback<T> {
        void callback(T t);
    }

}
