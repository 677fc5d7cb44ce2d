/*
 * Attaches GoodsPromotionFragment's magicIndicator and vp_fragment fields to the views with those
 * ids in the given root, failing if a view is missing or has the wrong type. unbind clears both
 * fields and drops the target.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;

public class GoodsPromotionFragment_ViewBinding implements Unbinder {
  private GoodsPromotionFragment target;

  public GoodsPromotionFragment_ViewBinding(GoodsPromotionFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsPromotionFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_fragment = null;
  }
}
