/*
 * Builds three WheelViews in code, side by side and of equal width, and keeps them consistent:
 * changing the year or month rebuilds the day list to fit that month's length. The colour setters
 * only store values, and build() applies them, so build() must run before the wheels show
 * anything. Selections are wheel indexes, turned into values by adding firstYear or one.
 */
package com.dravedex.simplechat.ui.user.goods.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels (this year and the next two), starting at today; getDate() gives
 * the date as yyyy-MM-dd.
 */
public class TimeSelectView extends LinearLayout {
    /**
     * Count of years offered; with 3 the list runs from firstYear to firstYear + 2.
     */
    private static final int YEARS = 3;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * Read once at construction, so year index 0 always means the year the view was created.
     */
    private final int firstYear;
    private int centerColor = 0xFF2A2A2A;
    private int outColor = 0xFFA8A8A8;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setOnItemSelectedListener(index -> fillDays());
        monthWheel.setOnItemSelectedListener(index -> fillDays());
    }

    private WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        // Width 0 with weight 1 gives each of the three wheels a third of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public TimeSelectView setSelectCenterColor(int color) {
        centerColor = color;
        return this;
    }

    public TimeSelectView setSelectOutColor(int color) {
        outColor = color;
        return this;
    }

    /** Applies the colours and shows today. */
    public void build() {
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setTextColorCenter(centerColor);
            wheel.setTextColorOut(outColor);
        }
        Calendar today = Calendar.getInstance();
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(firstYear, firstYear + YEARS - 1)));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
        yearWheel.setCurrentItem(0);
        // Calendar.MONTH is zero-based, which matches the month wheel, where index 0 shows 01.
        monthWheel.setCurrentItem(today.get(Calendar.MONTH));
        // fillDays reads the year and month wheels, so their adapters are set before it runs. The
        // day is chosen after it, because fillDays keeps the old day index.
        fillDays();
        // DAY_OF_MONTH starts at 1 while indexes start at 0, hence the minus one.
        dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day set next count.
        c.clear();
        c.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        // The day index is kept across the rebuild, so the same day stays chosen when the month
        // changes.
        int day = dayWheel.getCurrentItem();
        // getActualMaximum gives 28 to 31; for month index 1 it is 28 or 29 depending on the year.
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH))));
        dayWheel.setCurrentItem(day);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // %02d pads to two digits, so 5 gives 05; four-digit years are unchanged.
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    public String getDate() {
        // Example: year index 1, month index 0 and day index 4 give the year firstYear + 1
        // followed by -01-05.
        return String.format(Locale.US, "%d-%02d-%02d", firstYear + yearWheel.getCurrentItem(),
                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
    }
}
