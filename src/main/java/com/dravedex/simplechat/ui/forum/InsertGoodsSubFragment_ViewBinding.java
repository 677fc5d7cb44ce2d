/*
 * Looks up the tab layout and view pager of InsertGoodsSubFragment under the given root view,
 * failing with the field name if either is missing or has another type. Both fields are set to
 * null again on unbind.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.google.android.material.tabs.TabLayout;

public class InsertGoodsSubFragment_ViewBinding implements Unbinder {
  private InsertGoodsSubFragment target;

  @UiThread
  public InsertGoodsSubFragment_ViewBinding(InsertGoodsSubFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertGoodsSubFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
