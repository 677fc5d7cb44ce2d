/*
 * Edit text that keeps its own touch scrolling while it sits inside a scrolling parent.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class NestedEditText extends AppCompatEditText {
    public NestedEditText(Context context) {
        super(context);
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Content overflows when all lines together are taller than the view, for example 8 lines
        // of 40 px in a 200 px view. The parent is then asked not to intercept, so drags scroll
        // the text. Short text leaves the parent free to scroll.
        if (getLineCount() * getLineHeight() > getHeight()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
