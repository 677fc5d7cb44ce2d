/*
 * Connects PhoneNumberLoginActivity to its layout. It fills the tvRegister, etPhone, etCaptcha and
 * tvCaptcha fields from a root view, and gives four views a debouncing click listener that calls
 * the activity method of the same name. Each clicked view is kept in a field so unbind can detach
 * its listener. unbind clears the activity's fields and those listeners, and it throws if called
 * again.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.CountdownTextView;

public class PhoneNumberLoginActivity_ViewBinding implements Unbinder {
  private PhoneNumberLoginActivity target;

  /**
   * Views kept only so unbind can clear their listeners; tvLogin and tvPasswordLogin have no
   * activity field.
   */
  private View tvRegisterView;

  private View tvCaptchaView;

  private View tvLoginView;

  private View tvPasswordLoginView;

  public PhoneNumberLoginActivity_ViewBinding(PhoneNumberLoginActivity target) {
    // Searches from the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberLoginActivity_ViewBinding(final PhoneNumberLoginActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast for the field and used as the click target.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'tvRegister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegister();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
    // castView throws if the view with this id is not a CountdownTextView, so the layout must
    // declare that widget type.
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCaptcha();
      }
    });
    // No field is bound for tvLogin; it exists here only to call tvLogin on tap.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPasswordLogin, "method 'tvPasswordLogin'");
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPasswordLogin();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberLoginActivity target = this.target;
    // The null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so any later call hits the guard.
    this.target = null;

    target.tvRegister = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;

    // Detaching the listeners drops the anonymous classes that captured the activity.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
  }
}
