/*
 * Connects InvestigateEducationActivity to its layout. stateLayout and wheelView are looked up and
 * cast to their types, and the tvConfirm and tvSkip views call the activity methods of the same
 * names. Every lookup is required, so a layout missing any of these ids fails when the binding is
 * built. unbind reverses all of it once.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class InvestigateEducationActivity_ViewBinding implements Unbinder {
  private InvestigateEducationActivity target;

  private View tvConfirmView;

  private View tvSkipView;

  public InvestigateEducationActivity_ViewBinding(InvestigateEducationActivity target) {
    // Searching from the window's decor view means the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateEducationActivity_ViewBinding(final InvestigateEducationActivity target,
      View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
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
    // The target is kept in a local because this.target is cleared before the activity's fields
    // are nulled.
    InvestigateEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.wheelView = null;

    // Removing the listeners lets the views drop their link to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
