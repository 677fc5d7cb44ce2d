/*
 * Wires AreaPickerActivity's picker, container and mask fields to their views and routes clicks on
 * the confirm icon to ivConfirm(); unbind() reverses both.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.picker.PickerView;

public class AreaPickerActivity_ViewBinding implements Unbinder {
  private AreaPickerActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the confirm view.
   */
  private View ivConfirmView;

  public AreaPickerActivity_ViewBinding(AreaPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaPickerActivity_ViewBinding(final AreaPickerActivity target, View source) {
    this.target = target;

    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", PickerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // mask is looked up without a type cast because the field is a plain View.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    View view;
    view = Utils.findRequiredView(source, R.id.ivConfirm, "method 'ivConfirm'");
    ivConfirmView = view;
    // The debouncing listener drops clicks arriving in quick succession, so rapid taps do not
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    AreaPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
    target.llContainer = null;
    target.mask = null;

    // Removing the listener stops the view from calling into the released activity.
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
