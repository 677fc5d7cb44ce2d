/*
 * Binds the picture holder's image view and remove button to views found by id in the item view,
 * and clears them on unbind. Each lookup throws, naming the field, if its view is missing or of
 * the wrong type.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ForumPostPicAdapter$Holder_ViewBinding implements Unbinder {
  private ForumPostPicAdapter.Holder target;

  public ForumPostPicAdapter$Holder_ViewBinding(ForumPostPicAdapter.Holder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.flRemove = Utils.findRequiredViewAsType(source, R.id.flRemove, "field 'flRemove'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ForumPostPicAdapter.Holder target = this.target;
    // A second unbind throws, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.flRemove = null;
  }
}
