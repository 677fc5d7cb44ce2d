/*
 * An EditText whose getRootView returns the hosting Activity's window decor view rather than the
 * root of its own view hierarchy.
 */
package com.dravedex.simplechat.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class RecycleFixEditText extends AppCompatEditText {

    public RecycleFixEditText(Context context) {
        super(context);
    }

    public RecycleFixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleFixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getRootView() {
        // Requires the view's context to be an Activity; with any other context the cast throws
        // ClassCastException.
        return ((Activity) getContext()).getWindow().getDecorView();
    }
}
