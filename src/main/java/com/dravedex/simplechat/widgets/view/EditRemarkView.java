/*
 * Shows a bottom-anchored dialog with one text field for a friend's remark name. Confirming with
 * non-blank text asks the PersonPresenter to change the remark for the user identified by mUid.
 * The presenter and uid are fixed at construction, and the dialog is built lazily on the first
 * show or dismiss and reused afterwards.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.person.presenter.PersonPresenter;

import org.privirix.core.tools.ToastHelper;

public class EditRemarkView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private EditText friend_remarks_et;

    public EditRemarkView(Context mContext, PersonPresenter personPresenter, String mUid) {
        this.mContext = mContext;
        this.personPresenter = personPresenter;
        this.mUid = mUid;
    }

    /**
     * Assigned in the constructor even though declared below it; field order in the class body
     * does not affect this.
     */
    private PersonPresenter personPresenter;

    private String mUid;

    private void init(){
        if (mDialog==null||mView==null){
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.edit_remark_view_layout, null);
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
            // The field is looked up once here and read again by the confirm listener on each
            // click.
            friend_remarks_et = mView.findViewById(R.id.friend_remarks_et);
            mView.findViewById(R.id.sure_commit_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text made only of spaces trims to empty, so it shows the toast and makes no
                    // presenter call.
                    if (TextUtils.isEmpty(friend_remarks_et.getText().toString().trim())){
                        ToastHelper.show("备注名不能为空");
                    }else {
                        // The trimmed text is sent, so "  Bob " becomes "Bob". The dialog stays
                        // open here; closing it is left to whoever handles the presenter result.
                        personPresenter.modifyFriendRemark(mUid, friend_remarks_et.getText().toString().trim());
                    }

                }
            });
        }
    }

    public void show(){
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.BottomInAnimation);  //添加动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // This is 90% of the screen width, truncated to an int: 1440 px becomes 1296.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss(){
        init();
        mDialog.dismiss();
    }

}
