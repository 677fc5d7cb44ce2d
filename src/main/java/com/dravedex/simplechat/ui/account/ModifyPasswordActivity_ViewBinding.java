/*
 * Connects ModifyPasswordActivity to its layout: fills its three password EditText fields from a
 * root view and routes taps on tvCommit to the activity's tvCommit method through a debouncing
 * listener. The commit view is kept only so that unbind, which may run once, can remove that
 * listener.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View tvCommitView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Searches the whole decor view; the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // tvCommit is only a click target, with no activity field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'tvCommit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCommit();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws here instead of failing on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Dropping the listener releases the captured activity reference held by the view.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
