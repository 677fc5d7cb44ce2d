// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
