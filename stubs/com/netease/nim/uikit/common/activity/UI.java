// Stand-in for the NetEase IM UIKit: the base of its activities.
package com.netease.nim.uikit.common.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class UI extends AppCompatActivity {
    /** Finishing or already destroyed: no more UI work. */
    public boolean isDestroyedCompatible() {
        return isFinishing() || isDestroyed();
    }
}
