/*
 * Base for this package's dialogs: the constructor captures the context and window, and onCreate
 * inflates the subclass layout, runs the subclass init, then sizes and animates the window through
 * overridable hooks. Subclasses supply the layout id, view wiring and animation, and may replace
 * the window sizing entirely.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseDialog extends AppCompatDialog {

    public Context mContext;
    public Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so that findViewById calls in subclasses find their
        // views.
        setContentView(getLayoutId());
        setCancelable(true);
        init();
        // BOTTOM only takes effect where a subclass keeps the base sizing; overrides may ignore
        // the argument.
        setWindowAttr(layoutMode.BOTTOM);
        setWindowAnim();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        window = this.getWindow();
    }

    protected abstract int getLayoutId();
    public enum layoutMode {CENTER,TOP,BOTTOM}
    public abstract void init();
    public abstract void setWindowAnim();
    public  void setWindowAttr(layoutMode layoutMode) {
        switch (layoutMode) {
            case CENTER:
                window.setGravity(Gravity.CENTER);
                break;
            case TOP:
                window.setGravity(Gravity.TOP);
                break;
            case BOTTOM:
                window.setGravity(Gravity.BOTTOM);
                break;
            default:
                break;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
