/*
 * Identity verification dialog that gathers front and back card photos, a name and an id number,
 * then submits them through PersonInfoPresenter. Tapping a card image picks one compressed photo,
 * uploads it and runs a card check for that side; on success it stores the returned URL and
 * previews the local file. Confirm requires both URLs and both texts before goRequest calls
 * relaNameAuth, which dismisses the dialog on success. setData prefills all four values, URLs
 * included, so existing data passes validation without new photos.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.ui.user.components.presenter.PersonInfoPresenter;
import com.dravedex.simplechat.ui.user.person.callback.RealNameCallBack;
import com.dravedex.simplechat.ui.user.person.callback.UrlCallBack;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class RealNameAuthView {
    /**
     * Serves as dialog context, loading indicator host and Glide lifecycle owner.
     */
    BaseMvpActivity activity;

    private View mView;
    private Dialog mDialog;

    public RealNameAuthView(BaseMvpActivity activity, PersonInfoPresenter personInfoPresenter) {
        this.activity = activity;
        this.personInfoPresenter = personInfoPresenter;
    }

    private void init() {
        // Built once; show, dismiss and setData all call init, so the views exist before setData
        // writes to them.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(activity).inflate(R.layout.real_name_auth_view_layout, null);

            ivCardFront = mView.findViewById(R.id.ivCardFront);
            ivCardBack = mView.findViewById(R.id.ivCardBack);
            rela_name_tv = mView.findViewById(R.id.rela_name_tv);
            card_number_et = mView.findViewById(R.id.card_number_et);

            ivCardFront.setOnClickListener(view -> selectCardPhotos(true));
            ivCardBack.setOnClickListener(view -> selectCardPhotos(false));

            mView.findViewById(R.id.ivConfirm).setOnClickListener(view -> {
                // Checks run in the order front URL, back URL, name, id, and only the first
                // failing one shows a toast. The URLs become non-empty only after a successful
                // card check or setData, so a picked but unchecked photo does not count.
                if (TextUtils.isEmpty(cardFrontUrl)) {
                    /*请选择证件正面照*/
                    ToastHelper.show("请选择证件正面照");
                    return;
                }
                if (TextUtils.isEmpty(cardBackUrl)) {
                    /*请选择证件背面照*/
                    ToastHelper.show("请选择证件背面照");
                    return;
                }
                if (TextUtils.isEmpty(rela_name_tv.getText().toString().trim())) {
                    /*请输入真实姓名*/
                    ToastHelper.show("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(card_number_et.getText().toString().trim())) {
                    /*请输入真实身份证*/
                    ToastHelper.show("请输入身份证");
                    return;
                }
                goRequest();
            });
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
        }
    }

    /**
     * Start empty so the confirm checks fail until a URL is set.
     */
    String cardFrontUrl = "";
    String cardBackUrl = "";
    /**
     * Local compressed files kept for preview; set before the upload so the success callback can
     * load them.
     */
    File cardFrontFile, cardBackFile;
    PersonInfoPresenter personInfoPresenter;
    ImageView ivCardFront, ivCardBack;
    private EditText rela_name_tv, card_number_et;

    private void selectCardPhotos(boolean isFront) {
        // Requests a single picture; the captured isFront flag decides which side's fields and
        // which check type the result updates.
        PicChooser.selectPicturesWithCompress(activity, 1, new PicChooser.CompressCallback() {
            @Override
            public void beforeCompress() {
                activity.showLoading("压缩图片中");
            }

            @Override
            public void error() {
                // The loading indicator shown in beforeCompress is hidden on this path too.
                activity.hideLoading();
                ToastHelper.show("图片压缩出错");
            }

            @Override
            public void result(List<File> files) {
                activity.hideLoading();
                if (isFront) {
                    // Only the first file is used, matching the count of 1 requested.
                    cardFrontFile = files.get(0);
                    // The first uploaded item is checked as card side 1, and the front URL is
                    // stored only when that check succeeds.
                    personInfoPresenter.uploadFiles(Collections.singletonList(files.get(0)), MIMEConstant.Image, uploaded -> personInfoPresenter.cardCheck(uploaded.get(0), 1, new UrlCallBack() {
                        @Override
                        public void getSuccessUrl(String url) {
                            cardFrontUrl = url;
                            Glide.with(activity).load(cardFrontFile).into(ivCardFront);
                        }

                        @Override
                        public void getError() {
                            // On a failed check the file is cleared but cardFrontUrl keeps its
                            // earlier value, so a previously accepted or prefilled front still
                            // passes confirm.
                            cardFrontFile = null;
                        }
                    }));
                }else {
                    cardBackFile = files.get(0);
                    // Same flow for the back, using card side 2.
                    personInfoPresenter.uploadFiles(Collections.singletonList(files.get(0)), MIMEConstant.Image, uploaded -> personInfoPresenter.cardCheck(uploaded.get(0), 2, new UrlCallBack() {
                        @Override
                        public void getSuccessUrl(String url) {
                            cardBackUrl = url;
                            Glide.with(activity).load(cardBackFile).into(ivCardBack);
                        }

                        @Override
                        public void getError() {
                            // As with the front, cardBackUrl is left unchanged on failure.
                            cardBackFile = null;
                        }
                    }));
                }
            }
        });
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, unlike the 90% used by the other bottom sheets.
            lp.width = activity.getResources().getDisplayMetrics().widthPixels * 1;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public void setData(String frontUrl, String backUrl, String name, String identity) {
        init();
        // Remote images load through ImageUtil with the application context, not Glide with the
        // activity.
        ImageUtil.loadImageMemory(MyApplication.getContext(), frontUrl, ivCardFront);
        ImageUtil.loadImageMemory(MyApplication.getContext(), backUrl, ivCardBack);
        rela_name_tv.setText(name);
        card_number_et.setText(identity);
        // Storing the URLs lets confirm pass without picking new photos.
        cardFrontUrl = frontUrl;
        cardBackUrl = backUrl;
    }

    public void goRequest() {
        // Sends the trimmed texts and current URLs; only the success callback is handled, so on
        // failure the dialog stays open.
        personInfoPresenter.relaNameAuth(rela_name_tv.getText().toString().trim(), card_number_et.getText().toString().trim(), cardFrontUrl, cardBackUrl, new RealNameCallBack() {
            @Override
            public void requestSuccess() {
                dismiss();
            }
        });
    }
}
