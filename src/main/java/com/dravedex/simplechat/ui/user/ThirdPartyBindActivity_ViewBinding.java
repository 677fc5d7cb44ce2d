/*
 * Connects ThirdPartyBindActivity to its layout. The constructor looks up the state layout and
 * both binding rows in the given root view and sends row clicks to the activity's handlers; unbind
 * releases all of it.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class ThirdPartyBindActivity_ViewBinding implements Unbinder {
  private ThirdPartyBindActivity target;

  private View llBindWeChatView;

  private View llBindAliPayView;

  public ThirdPartyBindActivity_ViewBinding(ThirdPartyBindActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyBindActivity_ViewBinding(final ThirdPartyBindActivity target, View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    view = Utils.findRequiredView(source, R.id.llBindWeChat, "method 'llBindWeChat'");
    llBindWeChatView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBindWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBindAliPay, "method 'llBindAliPay'");
    llBindAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBindAliPay();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPartyBindActivity target = this.target;
    // target is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;

    llBindWeChatView.setOnClickListener(null);
    llBindWeChatView = null;
    llBindAliPayView.setOnClickListener(null);
    llBindAliPayView = null;
  }
}
