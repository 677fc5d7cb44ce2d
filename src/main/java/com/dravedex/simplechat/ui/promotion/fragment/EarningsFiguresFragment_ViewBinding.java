/*
 * Connects EarningsFiguresFragment's six view fields to views found by id in a root view, and
 * releases them on unbind, which may happen only once.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EarningsFiguresFragment_ViewBinding implements Unbinder {
  private EarningsFiguresFragment target;

  /**
   * Each lookup throws if its id is absent or the view is not of the stated class, so the layout
   * must contain all six views, including the refresh layout.
   */
  public EarningsFiguresFragment_ViewBinding(EarningsFiguresFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", ViewPager.class);
    target.total_revenue_tv = Utils.findRequiredViewAsType(source, R.id.total_revenue_tv, "field 'total_revenue_tv'", TextView.class);
    target.product_revenue_tv = Utils.findRequiredViewAsType(source, R.id.product_revenue_tv, "field 'product_revenue_tv'", TextView.class);
    target.ad_revenue_tv = Utils.findRequiredViewAsType(source, R.id.ad_revenue_tv, "field 'ad_revenue_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EarningsFiguresFragment target = this.target;
    // Nulling target first makes a repeated unbind throw; the fields are cleared afterwards so the
    // fragment no longer holds the views, and after this the null check in dimiss keeps it from
    // touching the cleared smartRefresh.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_fragment = null;
    target.total_revenue_tv = null;
    target.product_revenue_tv = null;
    target.ad_revenue_tv = null;
    target.smartRefresh = null;
  }
}
