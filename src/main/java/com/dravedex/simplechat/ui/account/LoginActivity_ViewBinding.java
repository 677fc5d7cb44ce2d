/*
 * Connects LoginActivity to its layout: looks up the phone and password EditTexts and tvRegister
 * under a root view and stores them in the activity's fields, then wires six clickable views to
 * the activity methods of the same names. Each clickable view is kept in a private field because
 * unbind must remove its listener later. The constructor must run after the activity's content is
 * set, and unbind may run only once.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here means the bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * Of the six kept views, only this one is also stored in an activity field. The others are held
   * only so their listeners can be removed.
   */
  private View tvRegisterView;

  private View tvLoginView;

  private View tvFastLoginView;

  private View ivApliayView;

  private View ivWechatView;

  private View tvForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; with no content set, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // One lookup serves both the field and the click target. The description string is what
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'tvRegister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // A DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is
    // still being handled, so a quick double tap calls tvRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegister();
      }
    });
    // tvLogin has no activity field, so the view is only found, kept and given a listener, with no
    // cast.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFastLogin, "method 'tvFastLogin'");
    tvFastLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFastLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivApliay, "method 'ivApliay'");
    ivApliayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivApliay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechat, "method 'ivWechat'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'tvForgetPassword'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind; the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvRegister = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reach it.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvFastLoginView.setOnClickListener(null);
    tvFastLoginView = null;
    ivApliayView.setOnClickListener(null);
    ivApliayView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
