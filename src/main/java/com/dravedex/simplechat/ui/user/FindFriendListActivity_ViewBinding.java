/*
 * Binds the friend-list activity's views and click handling to its inflated layout. The
 * constructor looks up the recycler view and the refresh layout by id and stores them into the
 * activity's fields. It then attaches a debounced click listener to the search row that forwards
 * to OnViewClicked. unbind clears those fields and removes the listener, and it may run only once
 * per binding.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindFriendListActivity_ViewBinding implements Unbinder {
  private FindFriendListActivity target;

  /**
   * Search row view, kept so unbind can detach its click listener.
   */
  private View view7f0904cf;

  public FindFriendListActivity_ViewBinding(FindFriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindFriendListActivity_ViewBinding(final FindFriendListActivity target, View source) {
    this.target = target;

    View view;
    target.rv_friend_list = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rv_friend_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnViewClicked'");
    view7f0904cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindFriendListActivity target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_friend_list = null;
    target.smartRefresh = null;

    view7f0904cf.setOnClickListener(null);
    view7f0904cf = null;
  }
}
