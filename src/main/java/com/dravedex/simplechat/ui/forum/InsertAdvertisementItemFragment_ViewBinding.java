/*
 * Binds the fragment's state layout, refresh layout and list fields to views found under the given
 * root. unbind clears all three fields and may be called only once.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class InsertAdvertisementItemFragment_ViewBinding implements Unbinder {
  private InsertAdvertisementItemFragment target;

  /**
   * Unlike the activity bindings, this one has no single-argument constructor, so the caller must
   * always pass the fragment's root view.
   */
  public InsertAdvertisementItemFragment_ViewBinding(InsertAdvertisementItemFragment target,
      View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsertAdvertisementItemFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
