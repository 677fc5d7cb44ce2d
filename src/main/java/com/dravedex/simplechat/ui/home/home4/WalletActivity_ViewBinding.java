/*
 * Wires WalletActivity's nine view fields and three click handlers to views found by ID, and
 * undoes all of it on unbind. The one-argument constructor searches from the window's decor view,
 * so the content layout must already be set or the required lookups throw. Taps on the income,
 * spending and withdraw views go through DebouncingOnClickListener, which ignores repeated taps
 * until it re-enables itself on the main thread. The three clickable views are kept in fields only
 * so that unbind can remove their listeners.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewTvIncome;

  private View viewTvConsume;

  private View viewTvWithdraw;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tvGoldBalance, "field 'tvGoldBalance'", TextView.class);
    target.tvGoldTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvGoldTotalIncome, "field 'tvGoldTotalIncome'", TextView.class);
    target.tvGoldTotalConsume = Utils.findRequiredViewAsType(source, R.id.tvGoldTotalConsume, "field 'tvGoldTotalConsume'", TextView.class);
    View view;
    // One lookup serves both the tvIncome field and the tvIncome click method; castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tvIncome, "field 'tvIncome' and method 'tvIncome'");
    target.tvIncome = Utils.castView(view, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    viewTvIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConsume, "field 'tvConsume' and method 'tvConsume'");
    target.tvConsume = Utils.castView(view, R.id.tvConsume, "field 'tvConsume'", TextView.class);
    viewTvConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConsume();
      }
    });
    target.banner_framlayout = Utils.findRequiredViewAsType(source, R.id.banner_framlayout, "field 'banner_framlayout'", FrameLayout.class);
    // The withdraw view has no field in the activity, and only its click handler is bound, so
    // viewTvWithdraw is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'tvWithdraw'");
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvWithdraw();
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvGoldBalance = null;
    target.tvGoldTotalIncome = null;
    target.tvGoldTotalConsume = null;
    target.tvIncome = null;
    target.tvConsume = null;
    target.banner_framlayout = null;

    // Listeners are removed so that the views no longer reach the activity through them after
    // unbinding.
    viewTvIncome.setOnClickListener(null);
    viewTvIncome = null;
    viewTvConsume.setOnClickListener(null);
    viewTvConsume = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
  }
}
