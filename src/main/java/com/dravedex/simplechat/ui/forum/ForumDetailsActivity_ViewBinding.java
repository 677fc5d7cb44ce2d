/*
 * Connects ForumDetailsActivity to its layout. It finds seven required views under the source
 * view, assigns them to the activity's fields, and installs debounced click listeners that call
 * tvComment, llReport, llReward and llResend. Each clickable view is kept in its own field so
 * unbind() can detach its listener, after which the activity's fields are nulled. The one-argument
 * constructor searches the window's decor view.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;
import org.privirix.core.widgets.titlebar.TitleBar;

public class ForumDetailsActivity_ViewBinding implements Unbinder {
  private ForumDetailsActivity target;

  /**
   * Holds the tvComment view. The next three fields hold llReport, llReward and llResend, each
   * kept only so unbind() can clear its listener.
   */
  private View view7f090678;

  private View view7f09030d;

  private View view7f09030f;

  private View view7f09030e;

  public ForumDetailsActivity_ViewBinding(ForumDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required: a missing id throws with the quoted field or method name, so a
   * mismatch between layout and activity fails at bind time.
   */
  public ForumDetailsActivity_ViewBinding(final ForumDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flOperationContainer = Utils.findRequiredViewAsType(source, R.id.flOperationContainer, "field 'flOperationContainer'", FrameLayout.class);
    target.flContentFrame = Utils.findRequiredViewAsType(source, R.id.flContentFrame, "field 'flContentFrame'", FrameLayout.class);
    target.flDeletedContentFrame = Utils.findRequiredViewAsType(source, R.id.flDeletedContentFrame, "field 'flDeletedContentFrame'", FrameLayout.class);
    // The shared local view is reassigned for each clickable view before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'tvComment'");
    view7f090678 = view;
    // DebouncingOnClickListener drops clicks that follow a handled one too quickly, so a double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.llReport, "method 'llReport'");
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.llReward, "method 'llReward'");
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.llResend, "method 'llResend'");
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only llResend receives the clicked view, which it hands to
        // ForwardAndShareActivity.start.
        target.llResend(v
        );
      }
    });
  }

  @Override
  public void unbind() {
    ForumDetailsActivity target = this.target;
    // target is nulled before anything else, so a second call throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flOperationContainer = null;
    target.flContentFrame = null;
    target.flDeletedContentFrame = null;

    // Removing each listener means the views no longer reach the activity through the anonymous
    // listeners.
    view7f090678.setOnClickListener(null);
    view7f090678 = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
