// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

/** Vertical root: the content container above, the panel container below. */
public class PanelSwitchLayout extends LinearLayout {
    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RelativeContentContainer getContentContainer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RelativeContentContainer) return (RelativeContentContainer) getChildAt(i);
        }
        return null;
    }

    public PanelContainer getPanelContainer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PanelContainer) return (PanelContainer) getChildAt(i);
        }
        return null;
    }
}
