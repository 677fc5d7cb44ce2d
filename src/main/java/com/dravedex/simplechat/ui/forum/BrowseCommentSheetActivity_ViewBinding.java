/*
 * Binds BrowseCommentSheetActivity's state layout, refresh layout and list by ID, and wires the
 * tvComment view to the activity's tvComment handler through a debouncing listener. unbind clears
 * the fields and that listener, and throws if called a second time.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class BrowseCommentSheetActivity_ViewBinding implements Unbinder {
  private BrowseCommentSheetActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View view2131297912;

  public BrowseCommentSheetActivity_ViewBinding(BrowseCommentSheetActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseCommentSheetActivity_ViewBinding(final BrowseCommentSheetActivity target,
      View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'tvComment'");
    view2131297912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvComment();
      }
    });
  }

  @Override
  public void unbind() {
    BrowseCommentSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated call hit the exception above.
    this.target = null;

    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131297912.setOnClickListener(null);
    view2131297912 = null;
  }
}
