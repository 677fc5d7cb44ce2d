/*
 * Binds the fragment's four annotated view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind so the fragment no longer holds the view tree.
 */
package com.dravedex.simplechat.ui.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.RefreshTipsTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class TopicSquareItemFragment_ViewBinding implements Unbinder {

    private TopicSquareItemFragment target;

    public TopicSquareItemFragment_ViewBinding(TopicSquareItemFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the message names the field.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", RefreshTipsTextView.class);
    }

    @Override
    public void unbind() {
        TopicSquareItemFragment target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind call fails here
        // instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tipsTextView = null;
    }
}
