/*
 * Lays out three NumberPicker wheels side by side with equal weight. Changing the year or the
 * month recomputes how many days the day wheel offers. getDate and setDate convert between the
 * wheels and a Calendar, translating Calendar's zero-based month.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Embedded date picker with year, month and day wheels, from 1900 up to today.
 */
public class TimePickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The year range ends at the current year as read at construction, so a view kept alive
        // into a new year does not offer that year.
        year = addPicker(1900, Calendar.getInstance().get(Calendar.YEAR));
        month = addPicker(1, 12);
        day = addPicker(1, 31);
        // Only year and month are listened to, since changing the day never changes the length of
        // the month.
        year.setOnValueChangedListener(this);
        month.setOnValueChangedListener(this);
        setDate(Calendar.getInstance());
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard, so values change only by scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields and set uses day 1, so getActualMaximum reads the
        // length of the chosen month: February gives 29 in a leap year and 28 otherwise, and April
        // gives 30.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        // Lowering the day wheel's maximum pulls a larger current value down to it, so day 31
        // becomes 30 when the month switches to April.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public Calendar getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months run from 0 to 11, while the wheel shows 1 to 12, hence the minus one.
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c;
    }

    public void setDate(Calendar date) {
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        // NumberPicker.setValue does not notify listeners, so the day range is refreshed by hand
        // here, and it must happen before the day is set or a day above the old maximum would be
        // cut down.
        onValueChange(month, 0, month.getValue());
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }
}
