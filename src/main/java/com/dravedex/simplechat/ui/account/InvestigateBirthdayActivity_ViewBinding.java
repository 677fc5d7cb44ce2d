/*
 * Wires InvestigateBirthdayActivity to its layout. It looks up the pickerView field and hooks the
 * tvConfirm and tvSkip views to the activity methods of the same names. Every lookup is required,
 * so the constructor needs the activity's content to be in place, and unbind undoes each step
 * once.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.TimePickerView;

public class InvestigateBirthdayActivity_ViewBinding implements Unbinder {
  private InvestigateBirthdayActivity target;

  private View tvConfirmView;

  private View tvSkipView;

  public InvestigateBirthdayActivity_ViewBinding(InvestigateBirthdayActivity target) {
    // With no root given, the window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateBirthdayActivity_ViewBinding(final InvestigateBirthdayActivity target,
      View source) {
    this.target = target;

    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", TimePickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    tvConfirmView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap does not call tvConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'tvSkip'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkip();
      }
    });
  }

  @Override
  public void unbind() {
    InvestigateBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
