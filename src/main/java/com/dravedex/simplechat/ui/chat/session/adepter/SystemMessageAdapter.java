/*
 * Feeds SystemMessage items to TAdapter and hands each row's SystemMessageViewHolder the one
 * listener given at construction. Rows and holders are made by the base adapter and delegate; this
 * class only attaches the listener.
 */
package com.dravedex.simplechat.ui.chat.session.adepter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravedex.simplechat.ui.chat.session.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * The list of system messages; each row's holder reports agree, reject and long press to the
 * listener.
 */
public class SystemMessageAdapter extends TAdapter<SystemMessage> {
    /**
     * One listener shared by every row; it receives the clicked row's message.
     */
    private final SystemMessageViewHolder.SystemMessageListener listener;

    public SystemMessageAdapter(Context context, List<SystemMessage> items, TAdapterDelegate delegate,
                                SystemMessageViewHolder.SystemMessageListener listener) {
        super(context, items, delegate);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class builds or reuses the row; its tag is cast to SystemMessageViewHolder, so
        // the delegate must supply that holder type.
        View view = super.getView(position, convertView, parent);
        ((SystemMessageViewHolder) view.getTag()).setListener(listener);
        return view;
    }
}
