/*
 * Connects FriendFragment's annotated fields and its click method to the inflated layout. The
 * constructor looks up each required view by id and throws if a view is missing or has the wrong
 * type. It then attaches debouncing click listeners to the two header views, and these forward to
 * OnViewClicked. unbind reverses all this: it nulls the fragment's view fields and detaches the
 * listeners, and a second call throws.
 */
package com.dravedex.simplechat.ui.home.home2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  private View findListRelaView;

  private View llFriendCheckView;

  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    target.rv_find_list = Utils.findRequiredViewAsType(source, R.id.rv_find_list, "field 'rv_find_list'", RecyclerView.class);
    target.rv_friend_list = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rv_friend_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.unread_number_tip = Utils.findRequiredViewAsType(source, R.id.unread_number_tip, "field 'unread_number_tip'", DropFake.class);
    // The description string names the binding in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.find_list_rela, "method 'OnViewClicked'");
    findListRelaView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_check, "method 'OnViewClicked'");
    llFriendCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields are nulled here, FriendFragment null-checks smartRefresh and
    // unread_number_tip.
    target.rv_find_list = null;
    target.rv_friend_list = null;
    target.smartRefresh = null;
    target.unread_number_tip = null;

    findListRelaView.setOnClickListener(null);
    findListRelaView = null;
    llFriendCheckView.setOnClickListener(null);
    llFriendCheckView = null;
  }
}
