/*
 * Bottom sheet offering edit, delete and cancel for an item the user posted. Because the
 * constructor is private, instances come from Builder: set the edit label and callback, then build
 * or show. Cancel dismisses the sheet itself. Edit and delete only hand the dialog to the
 * callback, which decides whether to dismiss it.
 */
package com.dravedex.simplechat.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.simplechat.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyPostedOperationDialog extends BottomSheetDialog {

    private MyPostedOperationDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private MyPostedOperationDialog dialog;
        private Context context;
        private Callback callback;
        /**
         * Label for the edit button. build reads it, so setText has to be called before build or
         * show.
         */
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public MyPostedOperationDialog build() {
            dialog = new MyPostedOperationDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_posted_operation, null);
            dialog.setContentView(view);
            ((ViewGroup) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            TextView tvEdit = view.findViewById(R.id.tvEdit);
            tvEdit.setText(text);
            tvEdit.setOnClickListener(v -> {
                // Without a callback the edit and delete buttons do nothing and the sheet stays
                // open.
                if (callback != null) {
                    callback.onEditOperation(dialog);
                }
            });
            view.findViewById(R.id.tvDelete).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onDeleteOperation(dialog);
                }
            });
            return dialog;
        }

        public void show() {
            build().show();
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }
    public interface Callback {
        void onEditOperation(Dialog dialog);

        void onDeleteOperation(Dialog dialog);
    }
}
