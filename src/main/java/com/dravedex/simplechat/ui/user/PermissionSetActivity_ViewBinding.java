/*
 * Finds PermissionSetActivity's four annotated views by id and routes clicks on tv_right and
 * ll_back to OnViewClicked, which tells them apart by view id. The two clickable views are kept so
 * unbind can remove their listeners and drop the view fields, target included. A missing required
 * id fails at bind time.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class PermissionSetActivity_ViewBinding implements Unbinder {
  private PermissionSetActivity target;

  /**
   * Kept only so unbind can detach the listener; ll_back has no field on the activity, so it needs
   * its own reference too.
   */
  private View tvRightView;

  private View llBackView;

  public PermissionSetActivity_ViewBinding(PermissionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSetActivity_ViewBinding(final PermissionSetActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // tv_right is both a bound field and a click source, so it is fetched once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate submits from the
    // "完成" button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageView.class);
    target.rv_set_list = Utils.findRequiredViewAsType(source, R.id.rv_set_list, "field 'rv_set_list'", RecyclerView.class);
    // ll_back is looked up only to attach the back-click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionSetActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.tv_right = null;
    target.btn_right = null;
    target.rv_set_list = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
