/*
 * Handles the personal-info screen: loading the profile and interest options, uploading files,
 * changing profile fields and the phone number, identity card checks and real-name verification.
 * Every request goes through addTask with a consumer that parses the body into a StringRespond. OK
 * results go either to the PersonInfoView or to a callback the caller supplies. Each single-field
 * modify method funnels into setUserBasics, passing null for every other field and -1 for sex, so
 * one endpoint serves all profile edits and onModifyComplete fires for each. requestSendSMS stores
 * the session id returned with the captcha in UserManager, and modifyUserPhone then sends the
 * phone and code.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import com.dravedex.simplechat.bean.StringRespond;
import com.dravedex.simplechat.bean.area.Area;
import com.dravedex.simplechat.bean.area.City;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.components.bean.InterestBean;
import com.dravedex.simplechat.ui.account.components.bean.SessionBean;
import com.dravedex.simplechat.ui.user.components.bean.FileUploadResult;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.person.callback.RealNameCallBack;
import com.dravedex.simplechat.ui.user.person.callback.UrlCallBack;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.privirix.core.base.mvp.BasePresenter;
import org.privirix.core.network.RetrofitUtil;
import org.privirix.core.network.utils.FileReqParams;
import org.privirix.core.network.utils.JSONReqParams;
import org.privirix.core.tools.ToastHelper;

public class PersonInfoPresenter extends BasePresenter<UserContract.PersonInfoView> {

    /**
     * Shows loading before the request and hides it in the consumer. A failed response only hides
     * the indicator, with no toast or callback.
     */
    public void getInterestList() {
        getView().showLoading();
        addTask(RetrofitUtil.service().getInterestList(), body -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parseFromJsonString(body, getView());
            if (respond.isOK()) {
                List<InterestBean> list = new Gson().fromJson(respond.data, new TypeToken<List<InterestBean>>() {
                }.getType());
                getView().onGetInterestList(list);
            }
        });
    }

    /**
     * The MIME type from mimeConstant applies to every file in the list. On success only the
     * uploaded url reaches the callback; on failure the callback is never called.
     */
    public void uploadFiles(List<File> files, MIMEConstant mimeConstant, UploadFilesCallback callback) {
        getView().showLoading("上传文件中");
        addTask(RetrofitUtil.service().uploadFiles(FileReqParams.create(files, mimeConstant.mime)), new Consumer<String>() {
            @Override
            public void accept(String body) throws Exception {
                getView().hideLoading();
                StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
                if (stringRespond.isOK()) {
                    FileUploadResult uploadResult = new Gson().fromJson(stringRespond.data, FileUploadResult.class);
                    callback.onUploadedFiles(uploadResult.url);
                }
            }
        });
    }

    /**
     * The argument order differs from setUserBasics, which takes nickname before avatar, so the
     * first two values are swapped in the call.
     */
    public void modifyAvatarNicknameAndSign(String avatar, String nickname, String sign) {
        setUserBasics(nickname, avatar, sign, null, -1, null
                , null, null, null, null
                , null, null);
    }

    /**
     * sex must be above 0 to be sent; 0 or a negative value leaves the request without a sex
     * field.
     */
    public void modifySex(int sex) {
        setUserBasics(null, null, null, null, sex, null
                , null, null, null, null
                , null, null);
    }

    /**
     * Each of province, city and area is sent as its toString text, so none of them may be null
     * here.
     */
    public void modifyLocation(Province province, City city, Area area) {
        setUserBasics(null, null, null, null, -1, null
                , province.toString(), city.toString(), area.toString(), null
                , null, null);
    }

    public void modifyInterest(List<String> interest) {
        setUserBasics(null, null, null, null, -1, null
                , null, null, null, null
                , interest, null);
    }

    public void modifyBirthday(String birthday) {
        setUserBasics(null, null, null, null, -1, birthday
                , null, null, null, null
                , null, null);
    }

    public void modifyBackgroundImage(String image) {
        setUserBasics(null, null, null, image, -1, null
                , null, null, null, null
                , null, null);
    }

    public void modifyPersonalVideo(String video) {
        setUserBasics(null, null, null, null, -1, null
                , null, null, null, null
                , null, video);
    }

    /**
     * Builds one JSON body from all the profile fields and maps each parameter to a server key,
     * such as personSign to personal_sign, backgroundImage to set_img, load to city and school to
     * education. String and list arguments are passed to put even when null.
     */
    public void setUserBasics(String nickName, String avatar, String personSign, String backgroundImage, int sex, String birthday
            , String province, String load, String area, String school
            , List<String> interest, String personalVideo) {
        JSONReqParams jsonReqParams = JSONReqParams.construct()
                .put("nickname", nickName)
                .put("avatar", avatar)
                .put("personal_sign", personSign)
                .put("set_img", backgroundImage)
                .put("birthday", birthday)
                .put("province", province)
                .put("city", load)
                .put("area", area)
                .put("education", school)
                .put("interest", interest)
                .put("personal_video", personalVideo);
        // sex alone is guarded because an int has no null. The -1 that the other modify methods
        // pass is left out, and so is 0, while modifySex(2) sends sex 2.
        if (sex > 0) jsonReqParams.put("sex", sex);
        RequestBody requestBody = jsonReqParams.buildRequestBody();
        getView().showLoading("更新中");
        // Success only signals onModifyComplete and reloads nothing; failure shows the server
        // message.
        addTask(RetrofitUtil.service().setUserBasics(requestBody), body -> {
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
            if (stringRespond.isOK()) {
                getView().onModifyComplete();
            } else {
                ToastHelper.show(stringRespond.msg);
            }
        });
    }

    /**
     * Loads the profile without any loading indicator; failure shows the server message as a
     * toast.
     */
    public void getUserInfo() {
        addTask(RetrofitUtil.service().getUserInfo(), body -> {
            StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
            if (stringRespond.isOK()) {
                PersonInfoBean personInfoBean = new Gson().fromJson(stringRespond.data, PersonInfoBean.class);
                getView().onGetUserInfo(personInfoBean);
            } else {
                ToastHelper.show(stringRespond.msg);
            }
        });
    }

    /**
     * type is fixed at 3 for every request from here. The server message is toasted whether or not
     * the send succeeded. On success the session id from the data is saved through UserManager
     * before onSendCaptcha, so it is stored by the time the view reacts.
     */
    public void requestSendSMS(String phone) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("phone", phone)
                .put("type", 3)
                .buildRequestBody();
        getView().showLoading("正在获取验证码");
        addTask(RetrofitUtil.service().sendSMS(requestBody), body -> {
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
            ToastHelper.show(stringRespond.msg);
            if (stringRespond.isOK()) {
                SessionBean sessionBean = new Gson().fromJson(stringRespond.data, SessionBean.class);
                UserManager.instance().saveSession(sessionBean.session_id);
                getView().onSendCaptcha();
            }
        });
    }

    /***
     *修改手机号
     */
    public void modifyUserPhone(String phone, String code) {
        // Phone and captcha code go in one body. Success reuses onModifyComplete, the same
        // callback as profile edits, so the view cannot tell the two apart by callback alone.
        RequestBody requestBody = JSONReqParams.construct()
                .put("phone", phone)
                .put("code", code)
                .buildRequestBody();
        getView().showLoading("正在更新信息");
        addTask(RetrofitUtil.service().editUserPhone(requestBody), body -> {
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
            if (stringRespond.isOK()) {
                getView().onModifyComplete();
            } else {
                ToastHelper.show(stringRespond.msg);
            }
        });
    }

    /***
     * 证件识别
     */
    public void cardCheck(String imageUrl, int type, UrlCallBack callBack){
        // type is sent as a string, so 1 becomes "1", unlike the integer type sent by
        // requestSendSMS.
        RequestBody requestBody = JSONReqParams.construct()
                .put("img_url",imageUrl)
                .put("type",type+"")
                .buildRequestBody();
        getView().showLoading("正在识别");
        addTask(RetrofitUtil.service().checkIdentityCard(requestBody), body -> {
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
            // On success the callback receives the same imageUrl that was checked, not anything
            // from the response. A null callback skips both branches, and the server message is
            // toasted in every case.
            if (stringRespond.isOK()){
                if (callBack != null){
                    callBack.getSuccessUrl(imageUrl);
                }
            }else if (callBack != null){
                callBack.getError();
            }
            ToastHelper.show(stringRespond.msg);
        });

    }

    /**
     * 用户实名认证
     */
    public void relaNameAuth(String name, String num, String cardFront, String afterCard, RealNameCallBack callBack){
        // Name, ID number and the two card image references form the body; cardFront goes to
        // card_front and afterCard to card_after.
        RequestBody requestBody =JSONReqParams.construct().put("name",name)
                .put("num",num)
                .put("card_front",cardFront)
                .put("card_after",afterCard)
                .buildRequestBody();
        getView().showLoading("认证中");
        addTask(RetrofitUtil.service().relaNmaeAuth(requestBody), body -> {
            getView().hideLoading();
            StringRespond stringRespond = StringRespond.parseFromJsonString(body, getView());
            // Only success reaches the callback. A failure has no callback and is reported only
            // through the toast that follows.
            if (stringRespond.isOK()){
                if (callBack != null){
                    callBack.requestSuccess();
                }
            }
            ToastHelper.show(stringRespond.msg);
        });
    }

}
