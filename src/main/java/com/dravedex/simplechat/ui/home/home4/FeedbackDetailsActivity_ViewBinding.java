/*
 * Binds FeedbackDetailsActivity's views to its fields and clears them again on unbind. Each view
 * is looked up by its id under a root view. FeedbackDetailsActivity needs all nine of these views,
 * so a layout missing any of them fails while binding, before the activity uses a null field.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has another type.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvReplyState = Utils.findRequiredViewAsType(source, R.id.tvReplyState, "field 'tvReplyState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.llReplyContainer = Utils.findRequiredViewAsType(source, R.id.llReplyContainer, "field 'llReplyContainer'", LinearLayout.class);
    // splitLine is kept as a plain View, so it is looked up without a type check.
    target.splitLine = Utils.findRequiredView(source, R.id.splitLine, "field 'splitLine'");
  }

  @Override
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // Clearing target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvReplyState = null;
    target.tvContent = null;
    target.tvReply = null;
    target.tvAddTime = null;
    target.llReplyContainer = null;
    target.splitLine = null;
  }
}
