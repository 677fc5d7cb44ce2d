/*
 * Fills a MyForumPostAdapter.Holder's picFrame and ivMoreOperation from its item view, and nulls
 * both again on unbind.
 */
package com.dravedex.simplechat.ui.user.components.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class MyForumPostAdapter$Holder_ViewBinding implements Unbinder {
  private MyForumPostAdapter.Holder target;

  public MyForumPostAdapter$Holder_ViewBinding(MyForumPostAdapter.Holder target, View source) {
    this.target = target;

    // Both lookups are required, so an item layout lacking either id fails here, when the holder
    // is built.
    target.picFrame = Utils.findRequiredViewAsType(source, R.id.picFrame, "field 'picFrame'", FrameLayout.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.ivMoreOperation, "field 'ivMoreOperation'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyForumPostAdapter.Holder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picFrame = null;
    target.ivMoreOperation = null;
  }
}
