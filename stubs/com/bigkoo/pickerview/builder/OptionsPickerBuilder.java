// Stand-in for bigkoo Android-PickerView: options picker of one to three linked wheels.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    /** Read by OptionsPickerView. */
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String titleText = "";
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int itemVisibleCount = 7;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int option1;
    public int option2;
    public int option3;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public boolean restoreItem;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    /** Text size (sp) of the cancel and confirm buttons. */
    public OptionsPickerBuilder setSubCalSize(int size) {
        // Only stored: OptionsPickerView here never reads it and keeps its buttons at 17 sp, while
        // the library applies this size to them.
        subCalSize = size;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        itemVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /** true: a lower wheel goes back to its first item when the wheel above it changes. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
