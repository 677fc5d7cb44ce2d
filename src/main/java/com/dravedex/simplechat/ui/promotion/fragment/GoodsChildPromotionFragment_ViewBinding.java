/*
 * Attaches GoodsChildPromotionFragment's rv_list and smartRefresh fields to the views with those
 * ids in the given root, failing if a view is missing or has the wrong type. unbind clears both
 * fields and drops the target.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsChildPromotionFragment_ViewBinding implements Unbinder {
  private GoodsChildPromotionFragment target;

  public GoodsChildPromotionFragment_ViewBinding(GoodsChildPromotionFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsChildPromotionFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.smartRefresh = null;
  }
}
