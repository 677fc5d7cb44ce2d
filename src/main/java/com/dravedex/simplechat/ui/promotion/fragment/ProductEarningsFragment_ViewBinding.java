/*
 * Copies the RecyclerView with id rv_list from the fragment's inflated layout into its rv_list
 * field, failing at bind time if the layout lacks it, and nulls that field again on unbind.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ProductEarningsFragment_ViewBinding implements Unbinder {
  private ProductEarningsFragment target;

  public ProductEarningsFragment_ViewBinding(ProductEarningsFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductEarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.rv_list = null;
  }
}
