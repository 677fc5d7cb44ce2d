/*
 * A NestedScrollView that reports every scroll change to one optional listener, set through
 * setOnScrollChangeListener.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class EnhancedNestScrollView extends NestedScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public EnhancedNestScrollView(Context context) {
        super(context);
    }

    public EnhancedNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedNestScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, then the listener gets the new (l, t) and old (oldl, oldt)
        // offsets. Nothing happens when no listener is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the reports.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        // 获取滚动控件当前滚动的位置
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
