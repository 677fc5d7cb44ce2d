/*
 * Hooks the tvConfirm view of InvestigateDoneActivity to its tvConfirm method through a debounced
 * click listener, and unbind removes that listener. The lookup is required, so the layout must
 * contain that id.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class InvestigateDoneActivity_ViewBinding implements Unbinder {
  private InvestigateDoneActivity target;

  private View tvConfirmView;

  public InvestigateDoneActivity_ViewBinding(InvestigateDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateDoneActivity_ViewBinding(final InvestigateDoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
