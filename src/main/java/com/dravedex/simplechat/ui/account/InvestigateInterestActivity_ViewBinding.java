/*
 * Connects InvestigateInterestActivity to its layout. stateLayout and recyclerView are found and
 * cast, and tvConfirm and tvSkip get debounced listeners that call the activity methods of the
 * same names. Every lookup is required, so a missing id fails when the binding is built. unbind
 * clears the fields and listeners once.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class InvestigateInterestActivity_ViewBinding implements Unbinder {
  private InvestigateInterestActivity target;

  private View tvConfirmView;

  private View tvSkipView;

  public InvestigateInterestActivity_ViewBinding(InvestigateInterestActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateInterestActivity_ViewBinding(final InvestigateInterestActivity target,
      View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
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
    InvestigateInterestActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;

    // Dropping the listeners removes the views' reference to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
