// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel.view.panel;

public interface IPanelView {
    /** Id of the view (inside the PanelSwitchLayout) whose tap opens this panel. */
    int getBindingTriggerViewId();

    boolean isShowing();
}
