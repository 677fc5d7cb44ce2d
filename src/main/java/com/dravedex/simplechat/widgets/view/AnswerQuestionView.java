/*
 * Builds a bottom-anchored dialog where the user types an answer under a question text and submits
 * it. Every public method runs init() first, which inflates the layout and wires the buttons only
 * once, so setContent, show and dismiss can be called in any order and always act on the same
 * Dialog. Submitting hands the trimmed text to the registered CommitCallBack and leaves the dialog
 * open, so closing is left to the callback's owner or the cancel button.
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
import android.widget.TextView;

import com.dravedex.simplechat.R;

import org.privirix.core.tools.ToastHelper;

public class AnswerQuestionView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private EditText answer_question_content_et;
    private TextView answer_question_tv;
    /**
     * Read at click time rather than captured in init(), so a callback assigned after show() still
     * receives the next submit; it can be set directly or through the setter.
     */
    public CommitCallBack commitCallBack;

    public void setCommitCallBack(CommitCallBack commitCallBack) {
        this.commitCallBack = commitCallBack;
    }

    public AnswerQuestionView(Context context) {
        super();
        mContext = context;
    }

    private void init() {
        // Both fields are assigned together in this block, so it runs on the first call only and
        // later calls reuse the same Dialog, views and listeners.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.answer_question_view_layout, null);
            mDialog.setContentView(mView);
            answer_question_content_et = mView.findViewById(R.id.answer_question_content_et);
            answer_question_tv = mView.findViewById(R.id.answer_question_tv);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> {
                dismiss();
            });

            mView.findViewById(R.id.sure_commit_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Whitespace-only input counts as empty: "   " trims to "", shows a toast and
                    // returns without calling back, while " hi " is passed on as "hi".
                    if (TextUtils.isEmpty(answer_question_content_et.getText().toString().trim())) {
                        ToastHelper.show("内容不能为空");
                        return;
                    }

                    if (commitCallBack != null) {
                        commitCallBack.callBack(answer_question_content_et.getText().toString().trim());
                    }
                }
            });
        }
    }

    public void show() {
        init();
        mDialog.show();
        // The window attributes are applied after show() and again on every later show().
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomInAnimation);
            // 去掉Dialog上下左右的padding
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // The width is the display width times 0.9 cast down to int, so 1080 px gives 972 and
            // 1079 px gives 971.1, truncated to 971; the height follows the content.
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

    public void setContent(String content) {
        init();
        answer_question_tv.setText(content);
    }

    public interface CommitCallBack {
        void callBack(String content);
    }

}
