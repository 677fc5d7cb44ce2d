/*
 * Connects BankListActivity to its views: it finds the title bar's right icon in the given root,
 * routes its clicks to OnViewClicked, and unbind detaches the listener and drops both references.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  private View ivTitleBarRightView;

  public BankListActivity_ViewBinding(BankListActivity target) {
    // The window's decor view is the search root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivTitleBarRight, "method 'OnViewClicked'");
    ivTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivTitleBarRightView.setOnClickListener(null);
    ivTitleBarRightView = null;
  }
}
