/*
 * Three NumberPicker wheels side by side show a three-level hierarchy. setPicker stores the lists
 * and fills every wheel, and turning the first or second wheel refills the wheels below it from
 * the entries chosen above. Each wheel's value is an index into its current list, and returnData
 * passes the three indices to the listener.
 */
package com.dravedex.simplechat.widgets.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Embedded three-level options picker (e.g. province, city, area); each item shows its
 * toString(). returnData() hands the current indices to the select listener.
 */
public class PickerView<T> extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> level1 = Collections.emptyList();
    private List<List<T>> level2;
    private List<List<List<T>>> level3;
    private OnOptionsSelectListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The third wheel needs no listener, since nothing below it depends on its value.
        wheels[0].setOnValueChangedListener((p, o, n) -> fill(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> fill(2));
    }

    public void setOptionSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setPicker(List<T> level1, List<List<T>> level2, List<List<List<T>>> level3) {
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        fill(0);
    }

    /** Fills the wheel at level and, with the first item selected, the wheels below it. */
    private void fill(int level) {
        // Levels are filled top-down because itemsOf reads the wheels above, which this loop has
        // just set to 0. For example, turning the first wheel to 2 loads level2.get(2), then
        // level3.get(2).get(0).
        for (int i = level; i < wheels.length; i++) {
            List<T> items = itemsOf(i);
            NumberPicker wheel = wheels[i];
            // An empty level still gets one blank entry, so the wheel keeps the single value 0 and
            // reports index 0.
            String[] names = new String[Math.max(items.size(), 1)];
            names[0] = "";
            for (int j = 0; j < items.size(); j++) {
                names[j] = String.valueOf(items.get(j));
            }
            // Displayed values are cleared before the range changes, so an old array shorter than
            // the new range is never indexed.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(0);
        }
    }

    private List<T> itemsOf(int level) {
        int o1 = wheels[0].getValue();
        if (level == 0) return level1;
        // Indices beyond a list, or a null list, give an empty level instead of an exception.
        if (level == 1) return level2 == null || o1 >= level2.size() ? Collections.emptyList() : level2.get(o1);
        if (level3 == null || o1 >= level3.size() || wheels[1].getValue() >= level3.get(o1).size()) {
            return Collections.emptyList();
        }
        return level3.get(o1).get(wheels[1].getValue());
    }

    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), this);
        }
    }
}
