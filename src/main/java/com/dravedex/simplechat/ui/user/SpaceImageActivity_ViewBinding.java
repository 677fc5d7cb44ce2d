/*
 * Wires SpaceImageActivity's layout into its fields and its click handler. The constructor finds
 * the list, the two action rows, the title, the right-hand text and the upload button by id.
 * second_ll and btn_right are stored in fields and also get click listeners, while the permission,
 * bulk-manage, back and more views only get listeners. Every listener is a debouncing one that
 * forwards to OnViewClicked, which dispatches on the view id. The clickable views are kept so
 * unbind can remove their listeners after it clears the activity's fields.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class SpaceImageActivity_ViewBinding implements Unbinder {
  private SpaceImageActivity target;

  private View secondLlView;

  private View btnRightView;

  private View permissionSetTvView;

  private View bulkManageTvView;

  private View llBackView;

  private View llMoreView;

  /**
   * The window's decor view is the lookup root, so this must run after the content layout is set.
   */
  public SpaceImageActivity_ViewBinding(SpaceImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceImageActivity_ViewBinding(final SpaceImageActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // One lookup serves both the field and the listener: findRequiredView checks that the id
    // exists, then castView checks the type, and each throws with a message naming the field or
    // method.
    view = Utils.findRequiredView(source, R.id.second_ll, "field 'second_ll' and method 'OnViewClicked'");
    target.second_ll = Utils.castView(view, R.id.second_ll, "field 'second_ll'", LinearLayout.class);
    secondLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // first_ll only has its visibility changed, so it gets no listener here.
    target.first_ll = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'first_ll'", LinearLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'OnViewClicked'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The remaining four views are click targets only; OnViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.permission_set_tv, "method 'OnViewClicked'");
    permissionSetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bulk_manage_tv, "method 'OnViewClicked'");
    bulkManageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'OnViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceImageActivity target = this.target;
    // The null check makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.second_ll = null;
    target.first_ll = null;
    target.title_text = null;
    target.tv_right = null;
    target.btn_right = null;

    // Each anonymous listener holds target, so removing the listeners means these views no longer
    // keep the finished activity reachable.
    secondLlView.setOnClickListener(null);
    secondLlView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    permissionSetTvView.setOnClickListener(null);
    permissionSetTvView = null;
    bulkManageTvView.setOnClickListener(null);
    bulkManageTvView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
