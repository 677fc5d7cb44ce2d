/*
 * Connects WithdrawActivity to its layout. The constructor looks up the money field and four
 * clickable views in the given root, sends each click to the matching activity method, and keeps
 * the clickable views so unbind can detach them. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. Construction must happen before
 * any handler can fire, and unbind may run only once.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which marks the binding as
   * spent.
   */
  private WithdrawActivity target;

  private View view7f0902fc;

  private View view7f0906e7;

  private View view7f0906ae;

  private View view7f0906e6;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText, so a layout mismatch fails here
    // at bind time rather than at first use.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llChooseBankCard, "method 'llChooseBankCard'");
    view7f0902fc = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs its queued re-enable, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llChooseBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawAll, "method 'tvWithdrawAll'");
    view7f0906e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWithdrawAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotice, "method 'tvNotice'");
    view7f0906ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'tvWithdraw'");
    view7f0906e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWithdraw();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;

    // Removing a listener drops its captured reference to the activity, so the views no longer
    // keep the activity reachable.
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0906e7.setOnClickListener(null);
    view7f0906e7 = null;
    view7f0906ae.setOnClickListener(null);
    view7f0906ae = null;
    view7f0906e6.setOnClickListener(null);
    view7f0906e6 = null;
  }
}
