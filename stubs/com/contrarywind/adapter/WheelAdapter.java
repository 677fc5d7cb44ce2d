// Stand-in for contrarywind WheelView (the wheel under bigkoo Android-PickerView).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
