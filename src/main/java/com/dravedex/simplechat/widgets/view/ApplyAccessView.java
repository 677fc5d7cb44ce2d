/*
 * Shows a bottom-anchored dialog with a user's avatar, name and description, a text box and a
 * submit button. init() builds the view and its listeners once, and every public method calls it
 * first, so setData may come before or after show(). Submitting waits 200 ms, then shows a toast
 * and closes the dialog.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.CircleImageView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;

import org.privirix.core.tools.ToastHelper;

public class ApplyAccessView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;

    private CircleImageView user_head_img;
    private TextView userName,describle_tv;
    private EditText apply_content_et;

    public ApplyAccessView(Context context) {
        super();
        mContext = context;
    }

    private void init() {
        // Both fields are set together here, so this runs on the first call only and the same
        // Dialog and views are reused afterwards.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.applyaccessview, null);

            user_head_img = mView.findViewById(R.id.user_head_img);
            userName = mView.findViewById(R.id.userName);
            describle_tv = mView.findViewById(R.id.describle_tv);
            apply_content_et = mView.findViewById(R.id.apply_content_et);

            mDialog.setContentView(mView);

            //点击取消
            mView.findViewById(R.id.cance_img).setOnClickListener(view-> dismiss());

            mView.findViewById(R.id.commit_image).setOnClickListener(view -> {
                // The Handler binds to the looper of the thread handling the click, which is the
                // UI thread, so the toast and dismiss run there 200 ms later; each tap posts its
                // own runnable, so two quick taps give two toasts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("提交成功");
                        dismiss();
                    }
                },200);
            });
        }
    }

    public void show() {
        init();
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomInAnimation);
            // 去掉Dialog上下左右的padding
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // Width is 90% of the display width cast down to int, for example 1080 px gives 972;
            // height wraps the content.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度占屏90%
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            // 高度自适应
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }


    /**
     * Can be called before show() because init() creates the views first; the image load gets the
     * application context from MyApplication rather than mContext.
     */
    public void setData(String headUrl ,String name,String desc){
        init();
        ImageUtil.loadImageMemory(MyApplication.getContext(),headUrl,user_head_img);
        userName.setText(name);
        describle_tv.setText(desc);
    }

}
