/*
 * Wraps a lazily built Android Dialog that shows upload progress as a bar and a text view, with a
 * cancel control. Every public accessor, as well as show and dismiss, calls init first, so callers
 * may fetch the progress bar or text before showing, and the same dialog and views are reused
 * afterwards. Tapping the cancel view notifies the registered CanceUploadCallBack and then
 * dismisses the dialog. The show method sizes the window to 70% of the screen width each time it
 * runs.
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

public class VideoProgressDialog implements View.OnClickListener {

    private View mView;
    private Context mContext;
    private Dialog mDialog;
    private CustomHorizontalProgresWithNum horizontalProgress;
    private TextView current_upload_tv;

    public TextView getCurrent_upload_tv() {
        init();
        return current_upload_tv;
    }


    /**
     * May be set before or after init, because the click listener reads this field when tapped,
     * not when it is built.
     */
    public void setCanceUploadCallBack(CanceUploadCallBack canceUploadCallBack) {
        this.canceUploadCallBack = canceUploadCallBack;
    }

    CanceUploadCallBack canceUploadCallBack;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public VideoProgressDialog(Context context) {
        this.mContext = context;
    }

    public CustomHorizontalProgresWithNum getHorizontalProgress() {
        init();
        return this.horizontalProgress;
    }

    /**
     * Builds the dialog, inflates the layout and wires the views only once; it rebuilds only if
     * the dialog or view is null.
     */
    private void init() {
        if (this.mDialog == null || this.mView == null) {
            mDialog = new Dialog(this.mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(this.mContext).inflate(R.layout.video_progress_dialog_layout, null);
            mDialog.setContentView(mView);
            horizontalProgress = (CustomHorizontalProgresWithNum) mView.findViewById(R.id.horizontalProgress);
            current_upload_tv = (TextView) mView.findViewById(R.id.current_upload_tv);

            mView.findViewById(R.id.cance_up_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a callback the tap neither cancels nor closes the dialog.
                    if (canceUploadCallBack != null) {
                        canceUploadCallBack.doCanceCallBack();
                        dismiss();
                    }
                }
            });
            // Fixes the bar's maximum at 100, so callers set progress on a 0 to 100 scale.
            this.horizontalProgress.setMax(100);
        }
    }

    public void show() {
        init();
        this.mDialog.show();
        // Window attributes are adjusted after show(), on each call.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.DialogOutAndInStyle1);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = this.mContext.getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080-pixel-wide screen gives 0.7 × 1080 = 756.0, which the cast
            // truncates to 756.
            lp.width = (int) (.7 * (double) screenWidth);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Calling dismiss on a dialog that was never shown still builds it first.
        init();
        this.mDialog.dismiss();
    }

    public interface CanceUploadCallBack {
        void doCanceCallBack();
    }

}
