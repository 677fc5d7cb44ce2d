/*
 * Ties EditTelephoneView's phone field, code field and countdown view to an inflated layout,
 * routes clicks on the countdown view and the confirm image to their handlers, and unbind undoes
 * that. Missing or wrongly typed ids make the required-view helpers fail with the field or method
 * name.
 */
package com.dravedex.simplechat.widgets.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.CountdownTextView;

public class EditTelephoneView_ViewBinding implements Unbinder {
  private EditTelephoneView target;

  private View view7f090673;

  private View view7f090294;

  public EditTelephoneView_ViewBinding(EditTelephoneView target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    // The countdown view is both a bound field and a click target, so it is looked up once and
    // then cast to CountdownTextView.
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'tvCaptcha'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", CountdownTextView.class);
    view7f090673 = view;
    // The debouncing listener drops a second tap that comes right after the first, so one quick
    // double tap does not ask twice for a code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirm, "method 'ivConfirm'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    EditTelephoneView target = this.target;
    // Clearing target first makes a second unbind call throw instead of running on a half-cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.tvCaptcha = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the target.
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}
