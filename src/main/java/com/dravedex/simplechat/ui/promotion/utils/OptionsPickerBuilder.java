/*
 * Narrows the base picker builder's setters to return this subclass, so a chain of them can still
 * end in buildType().
 */
package com.dravedex.simplechat.ui.promotion.utils;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * The options picker builder with buildType(), which gives the ad type picker.
 */
public class OptionsPickerBuilder extends com.bigkoo.pickerview.builder.OptionsPickerBuilder {

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    /**
     * Without these overrides the chain would return the base builder type, and buildType would
     * not be callable on the result.
     */
    @Override
    public OptionsPickerBuilder setSubCalSize(int size) {
        super.setSubCalSize(size);
        return this;
    }

    @Override
    public OptionsPickerBuilder setContentTextSize(int size) {
        super.setContentTextSize(size);
        return this;
    }

    @Override
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        super.isDialog(isDialog);
        return this;
    }

    /**
     * Passes this builder, with every option set on it before, to the ad type picker.
     */
    public AdvertiseTypeCreateView buildType() {
        return new AdvertiseTypeCreateView(this);
    }
}
