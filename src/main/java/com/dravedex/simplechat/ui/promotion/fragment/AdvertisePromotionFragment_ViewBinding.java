/*
 * Binds the fragment's indicator and pager fields to views in the given root and clears them again
 * on unbind.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;

public class AdvertisePromotionFragment_ViewBinding implements Unbinder {
  private AdvertisePromotionFragment target;

  public AdvertisePromotionFragment_ViewBinding(AdvertisePromotionFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvertisePromotionFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_fragment = null;
  }
}
