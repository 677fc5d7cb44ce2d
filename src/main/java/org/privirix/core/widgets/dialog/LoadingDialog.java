/*
 * A themed dialog that shows the loading layout. It is built through its Builder, and its text can
 * be changed afterwards.
 */
package org.privirix.core.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import org.privirix.core.R;

public class LoadingDialog extends Dialog {

    private TextView tvContent;

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The text view is looked up on first use and then cached. It can only be found after
     * setContentView has run, which build does.
     */
    public void setText(String text) {
        if (tvContent == null) {
            tvContent = getWindow().findViewById(R.id.tvContent);
        }
        tvContent.setText(text);
    }

    public static class Builder {
        private Context context;
        LoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog build() {
            dialog = new LoadingDialog(context, R.style.LoadingDialog);
            dialog.setContentView(R.layout.layout_loading_dialog);
            return dialog;
        }

        public void show() {
            // Builds a fresh dialog on each call and shows it; the builder's dialog field keeps a
            // reference to it.
            build().show();
        }
    }
}
