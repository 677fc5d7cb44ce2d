/*
 * Shows the signed-in user's profile and lets each field be edited through its own dialog.
 * initData shows a loading state and asks the presenter for the user info. onGetUserInfo stores
 * the result in personInfo, which the edit dialogs read for their starting values, and fills the
 * views. Each dialog's callback sends the change to the presenter, uploading the chosen file first
 * for a background, avatar or video. When the presenter calls onModifyComplete, the profile is
 * fetched again so the screen shows the saved values, and on leaving the screen a
 * BasicInfoChangedEvent is posted on the default EventBus once a profile has been loaded.
 */
package com.dravedex.simplechat.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.BasicInfoChangedEvent;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.components.bean.InterestBean;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.components.presenter.PersonInfoPresenter;
import com.dravedex.simplechat.widgets.dialog.ChooseBirthdayDialog;
import com.dravedex.simplechat.widgets.dialog.ChooseInterestDialog;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.dravedex.simplechat.widgets.view.EditAddressView;
import com.dravedex.simplechat.widgets.view.EditNameView;
import com.dravedex.simplechat.widgets.view.EditNicknameView;
import com.dravedex.simplechat.widgets.view.EditTelephoneView;
import com.dravedex.simplechat.widgets.view.EditVideoView;
import com.dravedex.simplechat.widgets.view.IdCardView;
import com.dravedex.simplechat.widgets.view.RealNameAuthView;
import com.dravedex.simplechat.widgets.view.SexView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.widgets.DataStateLayout;

/**
 * 个人信息
 */

public class PersonInfoActivity extends BaseMvpActivity<UserContract.PersonInfoView,PersonInfoPresenter> implements UserContract.PersonInfoView {
    @BindView(R.id.stateLayout) DataStateLayout stateLayout;
    @BindView(R.id.ivBackground) ImageView ivBackground;
    @BindView(R.id.user_head_img) ImageView ivAvatar;
    @BindView(R.id.user_name_tv) TextView tvNickname;
    @BindView(R.id.tvSign) TextView tvSign;

    @BindView(R.id.user_sex_tv) TextView tvGender;
    @BindView(R.id.user_phone_tv) TextView tvPhone;
    @BindView(R.id.user_location_tv) TextView tvArea;
    @BindView(R.id.user_love_tv) TextView tvInterest;
    @BindView(R.id.user_birthday_tv) TextView tvBirthday;
    @BindView(R.id.user_cn_tv) TextView user_cn_tv;

    /**
     * Kept in a field, unlike the other dialogs, because onSendCaptcha and onModifyComplete must
     * reach the open phone dialog after the presenter answers.
     */
    private EditTelephoneView editTelephoneView;
    /**
     * Last profile received in onGetUserInfo; null until the first load, and read by the edit
     * dialogs for their starting values.
     */
    private PersonInfoBean personInfo;
    /**
     * Set on every successful load, so after the first load onPause posts the change event when
     * the screen finishes, whether or not anything was edited.
     */
    private boolean basicInfoHasChanged;
    /**
     * Interest options, fetched on the first tap of the interest row and then reused.
     */
    private List<InterestBean> interestList;
    /**
     * True only while the load started by getUserInfo() is pending; network failures switch to the
     * error layout only then, so a failed refresh after an edit keeps the shown content.
     */
    private boolean isLoadingUserData;

    /**
     * Passes the launch to UserManager.instance().doThingsWidthLogin as a callback, so that call
     * decides whether and when the screen opens.
     */
    public static void start(Context context) {
        UserManager.instance().doThingsWidthLogin(context, () -> context.startActivity(new Intent(context, PersonInfoActivity.class)));
    }

    @Override protected int setContentLayoutRes() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        // The error layout's try-again action reruns the full initial load.
        stateLayout.setOnTryAgainListener(this::initData);
    }

    @Override protected void initData() {
        // Shows loading again on each retry before refetching.
        stateLayout.showLoadingLayout();
        getUserInfo();
    }

    @OnClick({R.id.edit_img, R.id.telephoe_rela, R.id.idCradRela, R.id.location_rela, R.id.bank_rela, R.id.love_rela, R.id.birthday_rela, R.id.sex_rela, R.id.video_show_rela, R.id.rela_name_rela})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_img:
                showNickNameView();
                break;
            case R.id.telephoe_rela:
                showPhoneView();
                break;
            case R.id.idCradRela:
                showIdCard();
                break;
            case R.id.location_rela:
                showAddressView();
                break;
            case R.id.bank_rela:
                startActivity(new Intent(PersonInfoActivity.this, BankListActivity.class));
                break;
            case R.id.love_rela:
                // The first tap fetches the options, and onGetInterestList stores them and opens
                // the dialog, so later taps open it directly.
                if(interestList == null){
                    getPresenter().getInterestList();
                } else {
                    showInterestDialog();
                }
                break;
            case R.id.birthday_rela:
                showBirthdayDialog();
                break;
            case R.id.sex_rela:
                showSexView();
                break;
            case R.id.rela_name_rela:
                if(personInfo == null) return;
                // The name row opens real-name authentication only while real_name is empty; once
                // a name is set the tap does nothing.
                if(!TextUtils.isEmpty(personInfo.real_name)) return;
                showAuthRealNameView();
                break;
            case R.id.video_show_rela:
                uploadVideo();
                break;
        }
    }

    private void showBirthdayDialog() {
        ChooseBirthdayDialog.Builder builder = new ChooseBirthdayDialog.Builder(this)
                .setCallback((dialog, calendar) -> {
                    dialog.dismiss();
                    // Calendar.MONTH is zero-based, hence the +1: 5 March 2020 gives MONTH 2 and
                    // the string "2020-3-5", unpadded, which the "yyyy-M-d" pattern below reads
                    // back.
                    String date = calendar.get(Calendar.YEAR) + "-" + (1 + calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    getPresenter().modifyBirthday(date);
                });
        try {
            // Presets the dialog from the stored birthday, read as "yyyy-M-d". If parsing fails,
            // the exception is only logged and the dialog opens at its own default date.
            Date date = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(personInfo.birthday);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            builder.setDate(calendar);
        } catch (Exception e){
            e.printStackTrace();
        }
        builder.show();
    }

    private void showInterestDialog() {
        // Options are labelled by title; the callback converts the chosen beans to their ids
        // before sending them.
        ChooseInterestDialog.Builder builder = new ChooseInterestDialog.Builder<InterestBean>(this)
                .setData(interestList, InterestBean::getTitle)
                .setCallback((dialog, selectedList) -> {
                    dialog.dismiss();
                    getPresenter().modifyInterest(ArrayUtils.listToList(selectedList, InterestBean::getId));
                });
        List<String> list = personInfo.interest;
        if(!ArrayUtils.isNullOrEmpty(list)) {
            // Keeps the options whose id matches one of the stored interest ids through
            // TextHelper.equalsWithTrim.
            List<InterestBean> matchItems = ArrayUtils.filter(interestList, list, (hitItem, likeItems) -> {
                for (String likeItem : likeItems) {
                    if(TextHelper.equalsWithTrim(hitItem.getId(), likeItem)) {
                        return true;
                    }
                }
                return false;
            });
            if(!matchItems.isEmpty()){
                // Pre-selection is by position in interestList: with options whose ids are a, b
                // and c and a stored id "c", the selection is {2}.
                int[] selection = new int[matchItems.size()];
                for (int i = 0; i < matchItems.size(); i++) {
                    selection[i] = interestList.indexOf(matchItems.get(i));
                }
                builder.setSelection(selection);
            }
        }
        builder.show();
    }

    @OnClick(R.id.ivBackground)
    void ivBackground() {
        // Picks one image with compression, uploads it, and only when the upload returns sends the
        // first uploaded result as the new background, so the modify step always gets the uploaded
        // value.
        PicChooser.selectPicturesWithCompress(this, 1, new PicChooser.SimpleCompressCallback(this) {
            @Override
            public void result(List<File> files) {
                super.result(files);
                getPresenter().uploadFiles(Collections.singletonList(files.get(0)), MIMEConstant.Image, uploaded -> getPresenter().modifyBackgroundImage(uploaded.get(0)));
            }
        });
    }

    /**
     * 显示修改昵称窗口和头像修改窗口
     */
    private void showNickNameView() {
        EditNicknameView nicknameView = new EditNicknameView(this);
        nicknameView.setOriginalData(personInfo.avatar, personInfo.nickname, personInfo.personal_sign);
        nicknameView.setCallback((dialog, avatar, nickname, sign) -> {
            dialog.dismiss();
            // A new avatar is uploaded first and its first uploaded result passed on; without a
            // new avatar, null is sent along with the nickname and sign.
            if(avatar != null)
                getPresenter().uploadFiles(Collections.singletonList(avatar), MIMEConstant.Image
                    , uploadFilesResponse -> getPresenter().modifyAvatarNicknameAndSign(uploadFilesResponse.get(0), nickname, sign));
            else {
                getPresenter().modifyAvatarNicknameAndSign(null, nickname, sign);
            }
        });
        nicknameView.show();
    }
    /**
     * 显示修改姓名弹窗
     */
    private void showName(){
        EditNameView view = new EditNameView(this);
        view.show();
    }
    /**
     * 显示修改手机号码弹窗
     */
    private void showPhoneView(){
        editTelephoneView = new EditTelephoneView(this);
        editTelephoneView.setOriginalPhone(personInfo.phone);
        editTelephoneView.setCallback(new EditTelephoneView.Callback() {
            @Override public void needGetCaptcha(String phone) {
                getPresenter().requestSendSMS(phone);
            }

            // This dialog is not dismissed here; onModifyComplete closes it once the presenter
            // reports the change done.
            @Override public void requestModifyPhone(Dialog dialog, String phone, String code) {
                getPresenter().modifyUserPhone(phone, code);
            }
        });
        editTelephoneView.show();
    }

    /**
     * 展示修改位置窗口
     */
    private void showAddressView(){
        EditAddressView addressView = new EditAddressView(this);
        // The starting text is province and city joined with no separator, the same text tvArea
        // shows; the detail part is not preset.
        addressView.setOriginalAddress(personInfo.province + personInfo.city);
        addressView.setCallback((dialog, province, city, detail) -> {
            dialog.dismiss();
            getPresenter().modifyLocation(province, city, detail);
        });
        addressView.show();
    }

    /**
     * 展示身份证窗口
     */
    private void showIdCard(){
        IdCardView view = new IdCardView(this);
        view.show();
    }

    /**
     * 展示修改性别窗口
     */
    private void showSexView(){
        SexView view = new SexView(this);
        // sex is one-based while the dialog is zero-based: sex 2 selects index 1, and choosing
        // index 0 sends modifySex(1).
        view.setSelection(personInfo.sex - 1).setCallback((dialog, i) -> {
            dialog.dismiss();
            getPresenter().modifySex(i + 1);
        }).show();
    }

    /**
     * 认证真实身份信息
     */
    private void showAuthRealNameView() {
        new RealNameAuthView(this, getPresenter()).show();
    }

    @Override protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    /**
     *显示修改视频窗口
     */
    private void uploadVideo(){
        EditVideoView editVideoView = new EditVideoView(this);
        editVideoView.setOriginalVideo(personInfo.personal_video);
        editVideoView.setVideoCallBack((dialog, video) -> {
            dialog.dismiss();
            // Same upload-then-modify chain as the background, with the video MIME type.
            getPresenter().uploadFiles(Collections.singletonList(video), MIMEConstant.Video, uploadFilesResponse -> getPresenter().modifyPersonalVideo(uploadFilesResponse.get(0)));
        });
        editVideoView.show();
    }

    @Override
    public void onGetInterestList(List<InterestBean> list) {
        interestList = list;
        showInterestDialog();
    }

    @Override
    public void onModifyComplete() {
        // Closes the phone dialog if one was opened, then reloads without setting
        // isLoadingUserData, so the screen stays on its content during the refresh.
        if(editTelephoneView != null) editTelephoneView.dismiss();
        getPresenter().getUserInfo();
    }

    /**
     * The only path that sets isLoadingUserData, used by initData and its retries.
     */
    private void getUserInfo() {
        isLoadingUserData = true;
        getPresenter().getUserInfo();
    }

    @Override
    public void onGetUserInfo(PersonInfoBean userInfo) {
        // Any load counts as a change for the event posted in onPause.
        basicInfoHasChanged = true;
        isLoadingUserData = false;
        personInfo = userInfo;
        stateLayout.showContentLayout();

        Glide.with(this).load(userInfo.set_img).into(ivBackground);
        Glide.with(this).load(userInfo.avatar).into(ivAvatar);

        tvNickname.setText(userInfo.nickname);
        tvSign.setText(userInfo.personal_sign);

        tvGender.setText(userInfo.sex_text);
        tvPhone.setText(userInfo.phone);
        // Same province-plus-city text the address dialog is preset with.
        tvArea.setText(String.format("%s%s", userInfo.province, userInfo.city));
        tvInterest.setText(userInfo.interest_text);
        tvBirthday.setText(userInfo.birthday);
        user_cn_tv.setText(userInfo.real_name);
    }

    @Override
    public void onSendCaptcha() {
        if(editTelephoneView != null) editTelephoneView.notifySMSHasSend();
    }

    @Override
    public void onNoNetwork() {
        // Only the initial or retried load swaps to the error layout; failures of later requests
        // leave the screen as it is.
        if(isLoadingUserData) stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        if(isLoadingUserData) stateLayout.showErrorLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing() limits the event to the screen actually closing, not to a pause while
        // another screen is in front.
        if(isFinishing() && basicInfoHasChanged) {
            EventBus.getDefault().post(new BasicInfoChangedEvent());
        }
    }
}
