/*
 * Shows a bottom-anchored dialog for editing an avatar, nickname and signature; ButterKnife binds
 * the three widgets and click handlers when init first inflates the layout. setOriginalData
 * supplies the starting values, and every show reloads them into the widgets while discarding any
 * avatar file picked earlier. Confirming checks that both texts are non-empty, replaces each value
 * that matches its original with null, and passes the dialog, the picked file (null when none) and
 * the two texts to the Callback. The callback is left to close the dialog.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.widgets.EmptyChecker;

import java.io.File;

import org.privirix.core.tools.TextHelper;

public class EditNicknameView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etSign)
    EditText etSign;
    private Callback callback;
    /**
     * Stays null until a picture is chosen in this showing; the callback reads null as "avatar
     * unchanged".
     */
    private File avatarFile;
    private String originalAvatar;
    private String originalNickname;
    private String originalSign;


    public EditNicknameView(Context mContext) {
        this.mContext = mContext;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.edit_nickname_view_layout, null);
            // Binding has to happen before show touches ivAvatar, etNickname and etSign, which are
            // null until then.
            ButterKnife.bind(this, mView);
            mDialog.setContentView(mView);

        }
    }

    @OnClick(R.id.rlSelectAvatar)
    void rlSelectAvatar() {
        // mContext must be an Activity, or the cast fails. The result lambda stores the cropped
        // file and previews it in place of the original avatar.
        PicChooser.selectPictureWithCrop((Activity) mContext, 200, 200, 1, 1, file -> {
            avatarFile = file;
            Glide.with(mContext).load(avatarFile).into(ivAvatar);
        });
    }

    public void setOriginalData(String originalAvatar, String originalNickname, String originalSign) {
        this.originalAvatar = originalAvatar;
        this.originalNickname = originalNickname;
        this.originalSign = originalSign;
    }

    @OnClick(R.id.ivConfirm)
    void ivConfirm() {
        String nickname = etNickname.getText().toString().trim();
        String sign = etSign.getText().toString().trim();
        // EmptyChecker gets the prompt to report, and a true result stops confirmation before the
        // sign is checked.
        if (EmptyChecker.isEmpty(nickname, "请输入昵称")) {
            return;
        }
        if (EmptyChecker.isEmpty(sign, "请输入描述")) {
            return;
        }
        // An unchanged value is sent as null: with original "Tom" and typed " Tom ", the trimmed
        // "Tom" matches, so nickname becomes null. If nothing changed, the callback still runs
        // with all three values null.
        if (TextHelper.equalsWithTrim(nickname, originalNickname)) {
            nickname = null;
        }
        if (TextHelper.equalsWithTrim(sign, originalSign)) {
            sign = null;
        }
        if (callback != null) {
            callback.onCallback(mDialog, avatarFile, nickname, sign);
        }

    }

    @OnClick(R.id.cancel_img)
    void cancel_img() {
        dismiss();
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.BottomInAnimation);  //添加动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Clearing avatarFile here means a picture chosen in an earlier showing is not resent; the
        // image view and both fields are reset to the originals too.
        avatarFile = null;
        Glide.with(mContext).load(originalAvatar).into(ivAvatar);
        etNickname.setText(originalNickname);
        etSign.setText(originalSign);
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCallback(Dialog dialog, File avatarFile, String nickname, String sign);
    }
}
