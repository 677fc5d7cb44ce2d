/*
 * Connects ForgetPasswordActivity to its layout by looking up the three input fields and the code
 * button under a source view. It routes debounced taps on the code button to tvCaptcha and on the
 * submit button to tvCommit. Every lookup is required, so a missing id fails while binding. unbind
 * may run only once; it nulls the fields and removes both listeners.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.CountdownTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The code button, kept so unbind can detach its listener.
   */
  private View view7F0704CA;

  /**
   * The submit button. It is held only here, because the activity has no field for it.
   */
  private View view7F0704D2;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // tvCaptcha is both a field and a click target, so it is looked up once as a plain View. It is
    // cast to CountdownTextView for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    view7F0704CA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'tvCommit'");
    view7F0704D2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCommit();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.etPassword = null;
    target.tvCaptcha = null;

    view7F0704CA.setOnClickListener(null);
    view7F0704CA = null;
    view7F0704D2.setOnClickListener(null);
    view7F0704D2 = null;
  }
}
