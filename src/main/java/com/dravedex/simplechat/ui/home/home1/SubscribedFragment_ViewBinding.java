/*
 * Points SubscribedFragment's three view fields at the views with matching ids under the given
 * root, and clears them on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type. A second unbind finds target already null and throws IllegalStateException.
 */
package com.dravedex.simplechat.ui.home.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class SubscribedFragment_ViewBinding implements Unbinder {
    private SubscribedFragment target;

    public SubscribedFragment_ViewBinding(SubscribedFragment target, View source) {
        this.target = target;

        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscribedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is nulled before the fields so that any repeat call fails at the check
        // above.
        this.target = null;

        target.stateLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
