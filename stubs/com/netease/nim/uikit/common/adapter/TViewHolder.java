// Stand-in for the NetEase IM UIKit: one row of a TAdapter; a subclass names its layout, finds its views and shows an item.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    /** The row's layout. */
    protected abstract int getResId();

    /** Finds the row's views (after the layout is inflated). */
    protected abstract void inflate();

    /** Shows the item. */
    protected abstract void refresh(Object item);

    View create(TAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.context = adapter.getContext();
        view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }

    protected <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    public View getView() {
        return view;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    public int getPosition() {
        return position;
    }

    protected boolean isFirstItem() {
        return position == 0;
    }

    protected boolean isLastItem() {
        return position == adapter.getCount() - 1;
    }
}
