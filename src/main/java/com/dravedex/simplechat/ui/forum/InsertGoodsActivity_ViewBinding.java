/*
 * Binds InsertGoodsActivity's state layout, category list and pager fields to views found under a
 * root view. unbind clears them again and may be called only once.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class InsertGoodsActivity_ViewBinding implements Unbinder {
  private InsertGoodsActivity target;

  public InsertGoodsActivity_ViewBinding(InsertGoodsActivity target) {
    // Uses the window's decor view as the root, so every view must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public InsertGoodsActivity_ViewBinding(InsertGoodsActivity target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InsertGoodsActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.stateLayout = null;
    target.recyclerView = null;
    target.viewPager = null;
  }
}
