/*
 * Binds the activity's recyclerView and viewPager fields to views found under a root view. unbind
 * clears both fields and may be called only once.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class InsertAdvertisementActivity_ViewBinding implements Unbinder {
  private InsertAdvertisementActivity target;

  public InsertAdvertisementActivity_ViewBinding(InsertAdvertisementActivity target) {
    // Looks up the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InsertAdvertisementActivity_ViewBinding(InsertAdvertisementActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InsertAdvertisementActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
  }
}
