/*
 * A RecyclerView subclass that adds no behaviour; its three constructors pass straight to the
 * superclass, so it acts exactly like a plain RecyclerView.
 */
package com.dravedex.simplechat.widgets.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list (id recycler_view in activity_chat).
 */
public class HookActionUpRecyclerView extends RecyclerView {

    public HookActionUpRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor when the view is declared in XML.
     */
    public HookActionUpRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HookActionUpRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
