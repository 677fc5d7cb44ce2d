/*
 * Adds nothing to RoundCornerImageView beyond its two constructors, so it can be built in code or
 * inflated from a layout that passes its attribute set on.
 */
package com.dravedex.simplechat.widgets.utils;

import android.content.Context;
import android.util.AttributeSet;

import org.privirix.core.widgets.RoundCornerImageView;

/**
 * Image view with rounded corners (attribute roundCornerRadius).
 */
public class RoundAngleImageView extends RoundCornerImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
