/*
 * Shows a centred confirmation dialog with a settable title and OK and cancel buttons; OK calls
 * the registered RequestDeleteImgCallBack and then closes, while cancel only closes. All public
 * methods go through init(), which builds the view and listeners once, so setContent works before
 * the first show().
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravedex.simplechat.R;

public class DeleteImageView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private RequestDeleteImgCallBack requestDeleteImgCallBack;
    private TextView title_tv;

    public void setRequestDeleteImgCallBack(RequestDeleteImgCallBack requestDeleteImgCallBack) {
        this.requestDeleteImgCallBack = requestDeleteImgCallBack;
    }

    public DeleteImageView(Context context) {
        super();
        mContext = context;
    }

    private void init() {
        // Both fields are set together, so this block runs once and later calls reuse the same
        // Dialog.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.delete_image_view_layout, null);
            mDialog.setContentView(mView);
            title_tv = mView.findViewById(R.id.title_tv);

            mView.findViewById(R.id.ok_tv).setOnClickListener(view -> {

                // The callback is read at click time and skipped when unset; the dialog closes
                // either way, only after the callback returns.
                if (requestDeleteImgCallBack != null) {
                    requestDeleteImgCallBack.deleteImg();
                }

                dismiss();
            });

            mView.findViewById(R.id.cance_tv).setOnClickListener(view -> dismiss());

        }
    }

    public void show() {
        init();
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // Unlike the bottom sheets, this dialog is centred and uses its own window animation.
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.DialogOutAndInStyle1);
            // 去掉Dialog上下左右的padding
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // Width is 70% of the display width truncated to int, so 1080 px gives 756; height
            // wraps the content.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度占屏70%
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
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
     * Because the same view is reused, calling this while the dialog is showing updates the title
     * in place.
     */
    public void setContent(String content) {
        init();
        title_tv.setText(content);
    }

    public interface RequestDeleteImgCallBack {
        void deleteImg();
    }

}
