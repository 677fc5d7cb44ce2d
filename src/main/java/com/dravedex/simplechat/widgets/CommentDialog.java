/*
 * Shows a bottom dialog with a text field and a confirm button, assembled by the nested Builder.
 * build() applies the optional hint and button text and routes the button to the listener, passing
 * the EditText and the dialog. When the dialog is shown, it focuses the field and opens the soft
 * keyboard. The dialog class itself only sets full width, bottom gravity and no window animation.
 */
package com.dravedex.simplechat.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravedex.simplechat.R;

import org.privirix.core.tools.KeyBoardUtils;

public class CommentDialog extends Dialog {

    public CommentDialog(Context context) {
        super(context);
    }

    public CommentDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 turns off the window's enter and exit animations for this dialog.
        getWindow().setWindowAnimations(0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
    }

    public static class Builder {

        private Context mContext;
        private OnButtonClickListener mListener;

        private String hintText;
        private String buttonText;
        /**
         * Package-visible, and reassigned on every build(), so it holds the input field from the
         * latest build.
         */
        EditText content;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public CommentDialog build() {
            CommentDialog dialog = new CommentDialog(mContext, R.style.CustomDialog);
            View root = View.inflate(mContext, R.layout.layout_comment_dialog, null);
            TextView tvBtn = (TextView) root.findViewById(R.id.tvConfirm);
            content = (EditText) root.findViewById(R.id.etContent);

            content.setShowSoftInputOnFocus(true);
            // An empty or null hint or button text leaves the layout's own value in place.
            if (!TextUtils.isEmpty(hintText)) {
                content.setHint(hintText);
            }
            if (!TextUtils.isEmpty(buttonText)) {
                tvBtn.setText(buttonText);
            }

            // Without a listener the confirm button gets no click handler, and the dialog closes
            // only by other means.
            if (mListener != null) {
                tvBtn.setOnClickListener(v -> mListener.onConfirm(content, dialog));
            }

            dialog.setContentView(root);

            dialog.setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Focus and the keyboard are requested 100ms after the dialog reports it is
                    // shown, posted through the field's own message queue.
                    content.postDelayed(() -> {
                        content.requestFocus();
                        KeyBoardUtils.showKeyboard(content);
                    }, 100);
                }
            });

            return dialog;
        }

        public void show() {
            build().show();
        }
    }

    public interface OnButtonClickListener {
        void onConfirm(EditText content, Dialog dialog);
    }

}
