/*
 * Connects ChooseTopicActivity to its layout. The one-argument constructor searches the window's
 * decor view, fills stateLayout and recyclerView, and sends debounced clicks on tvConfirm to
 * tvConfirm(). unbind() undoes all of it.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class ChooseTopicActivity_ViewBinding implements Unbinder {
  private ChooseTopicActivity target;

  /**
   * Kept so unbind() can remove the click listener it installed.
   */
  private View view7f09067d;

  public ChooseTopicActivity_ViewBinding(ChooseTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTopicActivity_ViewBinding(final ChooseTopicActivity target, View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Required lookups throw if the view is absent, so a layout without tvConfirm fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    view7f09067d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseTopicActivity target = this.target;
    // Nulling target first makes a second unbind() throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;

    view7f09067d.setOnClickListener(null);
    view7f09067d = null;
  }
}
