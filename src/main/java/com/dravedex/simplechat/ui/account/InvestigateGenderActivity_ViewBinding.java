/*
 * Attaches click handling for InvestigateGenderActivity. The llBoy, llGirl and tvSkip views each
 * get a debounced listener that calls the activity method of the same name. No fields of the
 * activity are set, so unbind only removes the three listeners and clears the stored views.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class InvestigateGenderActivity_ViewBinding implements Unbinder {
  private InvestigateGenderActivity target;

  private View llBoyView;

  private View llGirlView;

  private View tvSkipView;

  public InvestigateGenderActivity_ViewBinding(InvestigateGenderActivity target) {
    // The decor view is the search root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateGenderActivity_ViewBinding(final InvestigateGenderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBoy, "method 'llBoy'");
    llBoyView = view;
    // DebouncingOnClickListener ignores a click arriving too soon after the last one, so a quick
    // double tap does not send the gender twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGirl, "method 'llGirl'");
    llGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'tvSkip'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkip();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llBoyView.setOnClickListener(null);
    llBoyView = null;
    llGirlView.setOnClickListener(null);
    llGirlView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
