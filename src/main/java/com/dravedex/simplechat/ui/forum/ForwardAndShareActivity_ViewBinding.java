/*
 * Connects ForwardAndShareActivity to its layout. It finds the required views under a root view
 * and stores them in the activity's fields, then wires debounced click listeners on the two menu
 * entries to tvResend and tvShare. unbind undoes all of this once; a second call throws.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.TriangleView;

public class ForwardAndShareActivity_ViewBinding implements Unbinder {
  private ForwardAndShareActivity target;

  private View tvResendView;
  private View tvShareView;

  public ForwardAndShareActivity_ViewBinding(ForwardAndShareActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ForwardAndShareActivity_ViewBinding(final ForwardAndShareActivity target, View source) {
    this.target = target;

    View view;
    target.flContentFrame = Utils.findRequiredViewAsType(source, R.id.flContentFrame, "field 'flContentFrame'", LinearLayout.class);
    target.triangle = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'triangle'", TriangleView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    view = Utils.findRequiredView(source, R.id.tvResend, "method 'tvResend'");
    tvResendView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has already
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'tvShare'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShare();
      }
    });
  }

  @Override
  public void unbind() {
    ForwardAndShareActivity target = this.target;
    // A second unbind is treated as an error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContentFrame = null;
    target.triangle = null;
    target.mask = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
