// Stand-in for contrarywind WheelView (the wheel under bigkoo Android-PickerView).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
