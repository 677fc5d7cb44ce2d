/*
 * Bottom-anchored report dialog that collects a trimmed text and hands it to a caller-supplied
 * callback. showDialog inflates the layout, binds etContent and both click handlers through
 * ButterKnife, then shows the dialog. The window is positioned and sized in onCreate, which the
 * dialog runs when it is first shown. Confirm validates the text and leaves closing to the
 * callback, while cancel dismisses directly.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.EmptyChecker;

public class ForumReportView extends Dialog {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 90% of the screen width, truncated: a 1080 px wide display gives 972 px.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public ForumReportView(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void build() {
        // A new view is inflated on every showDialog call, so text typed during an earlier showing
        // is not carried over.
        View contentView = LayoutInflater.from(context).inflate(R.layout.forum_report_view_layout, null);
        this.setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @BindView(R.id.etContent)
    EditText etContent;

    @OnClick(R.id.ivConfirm)
    void ivConfirm() {
        String content = etContent.getText().toString().trim();
        // Stops here when EmptyChecker reports the trimmed text empty, so the callback is not
        // reached.
        if (EmptyChecker.isEmpty(content, "请输入举报内容"))
            return;
        // The dialog stays open after confirm; the callback receives it so it can dismiss it.
        if (callback != null)
            callback.onCallback(this, content);
    }

    @OnClick(R.id.ivCancel)
    void ivCancel() {
        this.dismiss();
    }

    public void showDialog() {
        build();
        this.show();
    }

    public ForumReportView setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private Callback callback;

    public interface Callback {
        void onCallback(Dialog dialog, String content);
    }
}
