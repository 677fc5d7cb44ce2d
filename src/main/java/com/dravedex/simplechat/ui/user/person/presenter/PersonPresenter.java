/*
 * Backs a user's home page by loading the profile and performing relationship actions on a uid:
 * follow, unfollow, add and delete friend, edit the remark, block and unblock. Every method shows
 * loading, builds a JSON body with JSONReqParams, and then a consumer hides loading and parses a
 * StringRespond. The view's matching success method runs only when isOK holds. Some actions also
 * toast the server message for both outcomes, while others leave feedback to the view.
 */
package com.dravedex.simplechat.ui.user.person.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.ui.user.person.bean.HomePagerUserInfo;
import com.dravedex.simplechat.ui.user.person.contract.PersonContract;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class PersonPresenter extends BasePresenter<PersonContract.HomePageUserView> {
    /*
     * 获取用户个人信息
     * */
    public void getUserInfo(String uid){
     getView().showLoading();
     RequestBody requestBody= JSONReqParams.construct()
             .put("uid",uid)
             .buildRequestBody();
     addTask(RetrofitUtil.service().getPersonalUserInf(requestBody), new Consumer<String>() {
         @Override
         public void accept(String s) throws Exception {
             // Hiding loading first means the indicator clears even when the profile request is
             // not OK. No error callback is made from this consumer in that case.
             getView().hideLoading();
             StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
             if (stringRespond.isOK()){
                // The data is parsed as one HomePagerUserInfo object.
                HomePagerUserInfo userInfo = new Gson().fromJson(stringRespond.data,HomePagerUserInfo.class);
                getView().getUserInfoSuccess(userInfo);
             }
         }
     });
    }

    /*
     * 关注好友
     * */
    public void userFouseSet(String uid){
        // Following sends the same single uid field as the fans list presenter's follow request.
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().userFocusSet(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                if (stringRespond.isOK()){
                    // No toast is raised here; the view receives the message and decides what to
                    // show.
                    getView().setFocusSuccess(stringRespond.msg);
                }

            }
        });
    }

    /*
    * 取消关注好友
    * */
    public void canceFriendFocus(String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().canceltUserFocus(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                // The toast runs before the isOK check, so the server message appears on failure
                // as well as success.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()){
                    getView().setCanceFocusSuccess(stringRespond.msg);
                }

            }
        });
    }

    /*
    * 删除好友
    * */
    public void deleteFriend (String uid){
        getView().showLoading();
        RequestBody requestBody= JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().deleteFriend(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                // As with unfollowing, the message is toasted for either outcome, and only a
                // success reaches deleteFriendSuccess.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()){
                     getView().deleteFriendSuccess(stringRespond.msg);
                }

            }
        });
    }

    /*
    * 添加好友
    * */
    public void addFriend(String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().requestAddFriend(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                // Adding a friend raises no toast here; only the success message reaches the view.
                if (stringRespond.isOK()){
                   getView().addFriendSuccess(stringRespond.msg);
                }
            }
        });
    }

    /*
    * 修改备注
    * */
    public void modifyFriendRemark(String uid,String remarks){
        getView().showLoading();
        RequestBody requestBody  = JSONReqParams.construct()
                .put("uid",uid)
                .put("remarks",remarks)
                .buildRequestBody();
        addTask(RetrofitUtil.service().addFriendRemarks(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()){
                    // The view receives the remarks text this call sent, not the server message,
                    // which has already been toasted. For example, sending "work" yields
                    // modifyRemarksSuccess("work").
                    getView().modifyRemarksSuccess(remarks);

                }
            }
        });
    }

    /*
     * 拉黑朋友
     * */
    public void goTakeBlack (String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().addUserBlack(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                // Blocking toasts the server message on either outcome before the success check.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()){
                    getView().takeBlackSuccess(stringRespond.msg);
                }

            }
        });
    }

    /**
     * 取消拉黑
     * */
    public void canceTakeBlack (String uid){
        getView().showLoading();
        RequestBody requestBody = JSONReqParams.construct()
                .put("uid",uid)
                .buildRequestBody();
        addTask(RetrofitUtil.service().delUserBlack(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(s,getView());
                // Unblocking mirrors blocking: it always toasts, and it calls
                // canceTakeBlackSuccess only when isOK holds.
                ToastHelper.show(stringRespond.msg);
                if (stringRespond.isOK()){
                    getView().canceTakeBlackSuccess(stringRespond.msg);
                }
            }
        });
    }

}
