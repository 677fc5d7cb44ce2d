/*
 * Binds TopicSquareActivity's state layout, pager and indicator fields, and its search click
 * handler, to views found under a root view. unbind releases them.
 */
package com.dravedex.simplechat.ui.topic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;

import org.privirix.core.widgets.DataStateLayout;

public class TopicSquareActivity_ViewBinding implements Unbinder {
  private TopicSquareActivity target;

  /**
   * Kept so that unbind can remove the search click listener.
   */
  private View view7f0906d6;

  public TopicSquareActivity_ViewBinding(TopicSquareActivity target) {
    // The window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public TopicSquareActivity_ViewBinding(final TopicSquareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    view7f0906d6 = view;
    // Debounced, so a quick double tap starts SearchActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvSearch();
      }
    });
  }

  @Override
  public void unbind() {
    TopicSquareActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.viewPager = null;
    target.magicIndicator = null;

    // Detaching the listener drops its reference to the activity.
    view7f0906d6.setOnClickListener(null);
    view7f0906d6 = null;
  }
}
