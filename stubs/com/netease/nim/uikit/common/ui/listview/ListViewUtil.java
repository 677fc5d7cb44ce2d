// Stand-in for the NetEase IM UIKit: ListView helpers.
package com.netease.nim.uikit.common.ui.listview;

import android.view.View;
import android.widget.ListView;

public class ListViewUtil {
    public static void scrollToPosition(ListView listView, int position, int y) {
        listView.setSelectionFromTop(position, y);
    }

    /** The view holder (tag) of the row showing item index, or null if it is not on screen. */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int child = index + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        if (child < 0 || child >= listView.getChildCount()) {
            return null;
        }
        View v = listView.getChildAt(child);
        return v == null ? null : v.getTag();
    }
}
