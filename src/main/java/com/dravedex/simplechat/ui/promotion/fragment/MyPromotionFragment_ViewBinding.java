/*
 * Copies the ViewPager with id vp_fragment out of the fragment's inflated layout into its
 * vp_fragment field, failing at bind time if the layout lacks it, and nulls that field on unbind.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class MyPromotionFragment_ViewBinding implements Unbinder {
  private MyPromotionFragment target;

  public MyPromotionFragment_ViewBinding(MyPromotionFragment target, View source) {
    this.target = target;

    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPromotionFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_fragment = null;
  }
}
