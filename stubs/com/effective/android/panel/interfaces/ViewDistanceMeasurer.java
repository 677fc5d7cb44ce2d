// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel.interfaces;

/** Tells the helper how much empty space a tagged content view has below its last child. */
public interface ViewDistanceMeasurer {
    int getUnfilledHeight();

    String getViewTag();
}
