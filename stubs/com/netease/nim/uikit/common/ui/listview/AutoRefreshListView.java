// Stand-in for the NetEase IM UIKit: a ListView that asks for more rows when scrolled to its end (or start).
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {
    public enum Mode {
        START, END, BOTH
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private Mode mode = Mode.START;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean moreAtStart = true;
    private boolean moreAtEnd = true;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (listener == null || refreshing || total == 0) {
                    return;
                }
                if (first == 0 && moreAtStart && mode != Mode.END) {
                    onRefreshStart(Mode.START);
                    listener.onRefreshFromStart();
                } else if (first + visible >= total && moreAtEnd && mode != Mode.START) {
                    onRefreshStart(Mode.END);
                    listener.onRefreshFromEnd();
                }
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Here the mode argument is ignored and only the refreshing flag is set, unlike the UIKit
     * list, which also records this end as the one being refreshed and shows its loading view
     * there.
     */
    public void onRefreshStart(Mode mode) {
        refreshing = true;
    }

    /** count of requestCount came; fewer means that end has no more. needReset allows asking again. */
    public void onRefreshComplete(int count, int requestCount, boolean needReset) {
        refreshing = false;
        boolean more = count >= requestCount;
        if (mode == Mode.START) {
            moreAtStart = more;
        } else {
            moreAtEnd = more;
        }
    }
}
