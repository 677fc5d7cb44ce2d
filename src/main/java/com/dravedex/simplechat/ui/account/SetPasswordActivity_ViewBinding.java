/*
 * Finds SetPasswordActivity's two password fields and its confirm button by id and assigns the
 * fields. Clicks on the confirm view go to tvConfirm through a debouncing listener, and unbind
 * undoes all of it.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View tvConfirmView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // With no explicit source, the window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    // The quoted description is used in the error that findRequiredViewAsType raises if the id is
    // missing or the view has another type.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // unbind can succeed only once; target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordAgain = null;

    // Removing the listener drops the anonymous listener, and with it the listener's reference to
    // the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
