/*
 * Centered confirmation dialog that reports a press of its confirm button to a single registered
 * listener. The listener is set through the setter or the public field and is read only when the
 * button is clicked, so it can be assigned any time before then.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravedex.simplechat.R;

public class DeleteMessageDialog extends BaseDialog {

    public void setDeleteMessageSessionOnListener(DeleteMessageSessionOnListener deleteMessageSessionOnListener) {
        this.deleteMessageSessionOnListener = deleteMessageSessionOnListener;
    }

    public DeleteMessageSessionOnListener deleteMessageSessionOnListener;

    public interface DeleteMessageSessionOnListener {
        void deleteMessage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.delete_message_dialog;
    }

    public DeleteMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void init() {
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener or caller must close it.
                if (null != deleteMessageSessionOnListener)
                    deleteMessageSessionOnListener.deleteMessage();
            }
        });
    }

    @Override
    public void setWindowAnim() {
        window.setWindowAnimations(R.style.DialogCenterAnimation);
    }

    /**
     * Replaces the base sizing without calling it, ignoring the mode argument.
     */
    @Override
    public void setWindowAttr(layoutMode layoutMode) {
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Seventy percent of the screen width, truncated to int: a 1080-pixel display gives 756.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
