/*
 * Binds DataActivity's state layout, refresh layout and visualizer fields to their views by id,
 * and clears them again in unbind().
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.visualizer.DataVisualizer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class DataActivity_ViewBinding implements Unbinder {
  private DataActivity target;

  public DataActivity_ViewBinding(DataActivity target) {
    // Looks the views up in the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public DataActivity_ViewBinding(DataActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dataVisualizer = Utils.findRequiredViewAsType(source, R.id.dataVisualizer, "field 'dataVisualizer'", DataVisualizer.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    // Calling unbind() a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.refreshLayout = null;
    target.dataVisualizer = null;
  }
}
