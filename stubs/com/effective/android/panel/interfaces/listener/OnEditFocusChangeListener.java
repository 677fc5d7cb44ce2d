// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
