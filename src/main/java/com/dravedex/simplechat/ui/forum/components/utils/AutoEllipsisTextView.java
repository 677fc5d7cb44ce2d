/*
 * Limits the line count to as many whole lines as fit in the view's height after each size change,
 * and ends text that overflows with an ellipsis.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoEllipsisTextView extends AppCompatTextView {
    public AutoEllipsisTextView(Context context) {
        super(context);
    }

    public AutoEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h == 0) return;
        // Integer division counts only whole lines: 100px of height at a 36px line height gives 2
        // lines. A height under one line leaves the settings unchanged.
        int lines = h / getLineHeight();
        if (lines == 0) return;
        setMaxLines(lines);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
