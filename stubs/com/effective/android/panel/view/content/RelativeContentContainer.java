// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dravedex.simplechat.R;

/** The content above the panels; its input is app:edit_view, else its first EditText. */
public class RelativeContentContainer extends RelativeLayout {
    private int editViewId = View.NO_ID;

    public RelativeContentContainer(Context context) {
        this(context, null);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RelativeContentContainer, defStyleAttr, 0);
        editViewId = a.getResourceId(R.styleable.RelativeContentContainer_edit_view, View.NO_ID);
        a.recycle();
    }

    public EditText getInputView() {
        if (editViewId != View.NO_ID) {
            View view = findViewById(editViewId);
            if (view instanceof EditText) return (EditText) view;
        }
        return firstEditText(this);
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
