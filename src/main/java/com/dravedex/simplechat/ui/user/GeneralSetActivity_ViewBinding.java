/*
 * Routes taps on the three settings rows of GeneralSetActivity to its OnViewClicked method through
 * debounced click listeners. It keeps each row view so unbind can later detach that row's
 * listener. It binds no fields on the activity, so unbind only clears the listeners and the target
 * reference.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class GeneralSetActivity_ViewBinding implements Unbinder {
  private GeneralSetActivity target;

  private View view7f090210;

  private View view7f090130;

  private View view7f0901be;

  public GeneralSetActivity_ViewBinding(GeneralSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralSetActivity_ViewBinding(final GeneralSetActivity target, View source) {
    this.target = target;

    // The same local is reused for each row, but each value is first stored in its own field, so
    // every listener can still be removed in unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.font_size_set_rela, "method 'OnViewClicked'");
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_bg_set_rela, "method 'OnViewClicked'");
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emoj_set_rela, "method 'OnViewClicked'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is checked and cleared directly because there are no activity fields to reset;
    // calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
