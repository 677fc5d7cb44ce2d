/*
 * Binds the target fragment's recyclerView from its inflated view and clears it again on unbind.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class CreateCenterFragment_ViewBinding implements Unbinder {
  private CreateCenterFragment target;

  public CreateCenterFragment_ViewBinding(CreateCenterFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recyclerView or that view is not a RecyclerView, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateCenterFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
