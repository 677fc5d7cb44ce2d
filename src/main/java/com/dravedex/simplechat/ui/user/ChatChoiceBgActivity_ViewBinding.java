/*
 * Stores the RecyclerView found by id rv_list in the given root into ChatChoiceBgActivity's field,
 * and unbind nulls it again; binding throws if the view is missing.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ChatChoiceBgActivity_ViewBinding implements Unbinder {
  private ChatChoiceBgActivity target;

  public ChatChoiceBgActivity_ViewBinding(ChatChoiceBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatChoiceBgActivity_ViewBinding(ChatChoiceBgActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatChoiceBgActivity target = this.target;
    // Because target is nulled right after this check, only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
