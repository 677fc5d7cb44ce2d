/*
 * Looks up the recycler view, state layout and refresh layout of RewardApplyConditionActivity and
 * stores them in its fields, either from the activity's decor view or from a given root view. The
 * fields are cleared again on unbind. Each lookup fails with the field name if the id is missing
 * or the view has another type.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class RewardApplyConditionActivity_ViewBinding implements Unbinder {
  private RewardApplyConditionActivity target;

  @UiThread
  public RewardApplyConditionActivity_ViewBinding(RewardApplyConditionActivity target) {
    // The one-argument form searches from the window's decor view, so views anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardApplyConditionActivity_ViewBinding(RewardApplyConditionActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardApplyConditionActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.recyclerView = null;
    target.stateLayout = null;
    target.refreshLayout = null;
  }
}
