/*
 * Connects InvestigateAreaActivity to its layout. It binds the picker field and routes debounced
 * taps on confirm to tvConfirm and on skip to tvSkip. Every lookup is required, so a missing id
 * fails while binding. unbind may run only once and clears the field and both listeners.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.picker.PickerView;

public class InvestigateAreaActivity_ViewBinding implements Unbinder {
  private InvestigateAreaActivity target;

  /**
   * The confirm button. The activity has no field for it, so it is held here only so its listener
   * can be removed.
   */
  private View view7F07050F;

  private View view7F07052A;

  public InvestigateAreaActivity_ViewBinding(InvestigateAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvestigateAreaActivity_ViewBinding(final InvestigateAreaActivity target, View source) {
    this.target = target;

    View view;
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirm'");
    view7F07050F = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
    // The same local variable is reused for the skip button after the confirm view has been stored
    // in its own field.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'tvSkip'");
    view7F07052A = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkip();
      }
    });
  }

  @Override
  public void unbind() {
    InvestigateAreaActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;

    view7F07050F.setOnClickListener(null);
    view7F07050F = null;
    view7F07052A.setOnClickListener(null);
    view7F07052A = null;
  }
}
