/*
 * Assigns CommentHeaderHolder's two sort views when constructed and clears them when unbound;
 * unbind can succeed only once.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class CommentHeaderHolder_ViewBinding implements Unbinder {
  private CommentHeaderHolder target;

  @UiThread
  public CommentHeaderHolder_ViewBinding(CommentHeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view is missing or has
    // another class.
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.tvSortTag = Utils.findRequiredViewAsType(source, R.id.tvSortTag, "field 'tvSortTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentHeaderHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSort = null;
    target.tvSortTag = null;
  }
}
