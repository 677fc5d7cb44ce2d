/*
 * Connects RegisterActivity to its layout. It fills the tvProtocol, tvLogin, etPhone, etCaptcha
 * and tvCaptcha fields from a root view, and gives five views a debouncing click listener that
 * calls the activity method of the same name. Each clicked view is kept so unbind can detach its
 * listener. unbind clears the fields and listeners once and throws on a second call.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Five views kept only for listener removal; tvPrivacyProtocol and tvNextStep have no activity
   * field.
   */
  private View tvProtocolView;

  private View tvLoginView;

  private View tvCaptchaView;

  private View tvPrivacyProtocolView;

  private View tvNextStepView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the search root, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the tvProtocol field and as its click target.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'tvProtocol'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvLogin'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
    // Throws if the layout's view with this id is not a CountdownTextView.
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCaptcha();
      }
    });
    // Click target only: the privacy link has no activity field.
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'tvPrivacyProtocol'");
    tvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPrivacyProtocol();
      }
    });
    // The next-step button also has no field, so it is only found and given a listener.
    view = Utils.findRequiredView(source, R.id.tvNextStep, "method 'tvNextStep'");
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of failing on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a later call hits the guard above.
    this.target = null;

    target.tvProtocol = null;
    target.tvLogin = null;
    target.etPhone = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;

    // Removing the listeners drops the anonymous classes that captured the activity.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
