/*
 * Centered dialog for entering a question and its answer, where confirm only signals a
 * CallBackRequest and the caller reads the texts itself. Both EditText getters call init, so
 * callers can prefill or read the fields before or after show and always get the views of the one
 * reused Dialog. Closing goes through cance_img or a dismiss call from the caller.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravedex.simplechat.R;

public class SetQuestionView {
    /*设置问题与答案*/
    private EditText set_question_et, set_question_answer_et;
    private View mView;
    private Context mContext;
    private Dialog mDialog;

    public CallBackRequest callBackRequest;

    public void setCallBackRequest(CallBackRequest callBackRequest) {
        this.callBackRequest = callBackRequest;
    }

    /**
     * Calling this before show builds the dialog without showing it.
     */
    public EditText getSet_question_et() {
        init();
        return set_question_et;
    }

    public EditText getSet_question_answer_et() {
        init();
        return set_question_answer_et;
    }

    public SetQuestionView(Context context) {
        mContext = context;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.set_question_view, null);
            mDialog.setContentView(mView);
            /*拿到问题的EditText*/
            set_question_et = mView.findViewById(R.id.set_question_et);
            /*拿到答案的EditText*/
            set_question_answer_et = mView.findViewById(R.id.set_question_answer_et);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
            // The listener receives no data and the dialog is not dismissed, so the callback must
            // fetch both fields through the getters and close the dialog with dismiss.
            mView.findViewById(R.id.sure_question_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBackRequest != null) {
                        callBackRequest.CallBack();
                    }
                }
            });
        }
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Centered with a different animation style from the bottom sheets; width is still 90%
            // of the screen.
            window.setWindowAnimations(R.style.DialogOutAndInStyle1);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public interface CallBackRequest {
        void CallBack();
    }
}
