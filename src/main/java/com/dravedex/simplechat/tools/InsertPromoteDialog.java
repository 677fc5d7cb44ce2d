/*
 * Builds a bottom sheet from dialog_insert_promote through the Builder. Its build method wires the
 * close icon and the two option rows, then returns the dialog; show builds and shows it in one
 * step. onCreate widens the window to full width and pins it to the bottom. A tapped option goes
 * to the callback, which is then responsible for dismissing the dialog.
 */
package com.dravedex.simplechat.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravedex.simplechat.R;

/**
 * Bottom sheet asking what to promote in a post: an existing goods item (which 0) or an
 * advertisement (which 1). Closing it reports isConfirmed false.
 */
public class InsertPromoteDialog extends Dialog {

    public InsertPromoteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set in onCreate, once the window exists, so the sheet spans the screen width,
        // takes its content's height and sits at the bottom.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {
        private final Context context;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The click handlers read this field when tapped, so a callback set after build is still
         * used.
         */
        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public InsertPromoteDialog build() {
            InsertPromoteDialog dialog = new InsertPromoteDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_insert_promote, null);
            // The close icon reports isConfirmed false with which -1, and it dismisses the dialog
            // whether or not a callback is set.
            view.findViewById(R.id.ivClose).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onCallback(false, dialog, -1);
                }
                dialog.dismiss();
            });
            view.findViewById(R.id.llInsertGoods).setOnClickListener(v -> choose(dialog, 0));
            view.findViewById(R.id.llInsertAdvertisement).setOnClickListener(v -> choose(dialog, 1));
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * With a callback, the dialog stays open and the callback gets the dialog to dismiss.
         * Without one, the tap just closes it.
         */
        private void choose(Dialog dialog, int which) {
            if (callback != null) {
                callback.onCallback(true, dialog, which);
            } else {
                dialog.dismiss();
            }
        }

        public InsertPromoteDialog show() {
            InsertPromoteDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public interface Callback {
        void onCallback(boolean isConfirmed, Dialog dialog, int which);
    }
}
