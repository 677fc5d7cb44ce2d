/*
 * Looks up the three views of InsertGoodsItemFragment by id under the given root view and stores
 * them in its package-visible fields, then clears those fields again on unbind. Each lookup throws
 * if the view is missing or has another type, and names the field in the message.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class InsertGoodsItemFragment_ViewBinding implements Unbinder {
  private InsertGoodsItemFragment target;

  @UiThread
  public InsertGoodsItemFragment_ViewBinding(InsertGoodsItemFragment target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertGoodsItemFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
