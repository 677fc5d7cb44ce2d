/*
 * Hands itself to StatusBarHelper.setPaddingTop the first time it is attached to a window. The
 * hasFitStatusBar flag stops later detach and reattach cycles from applying that padding again.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.privirix.core.tools.StatusBarHelper;

public class AutoFitFrameLayout extends FrameLayout {
    private boolean hasFitStatusBar;

    public AutoFitFrameLayout(Context context) {
        super(context);
    }

    public AutoFitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!hasFitStatusBar) {
            hasFitStatusBar = true;
            StatusBarHelper.setPaddingTop(this);
        }
    }
}
