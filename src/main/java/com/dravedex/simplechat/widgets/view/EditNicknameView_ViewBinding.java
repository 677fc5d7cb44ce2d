/*
 * Ties EditNicknameView's three annotated widgets and three click handlers to the views of an
 * inflated layout, and unbind undoes that wiring. Each lookup uses ButterKnife's required-view
 * helpers, which fail when an id is missing or has the wrong type and name the field or method in
 * the message.
 */
package com.dravedex.simplechat.widgets.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class EditNicknameView_ViewBinding implements Unbinder {
  private EditNicknameView target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f090486;

  private View view7f090294;

  private View view7f090124;

  public EditNicknameView_ViewBinding(EditNicknameView target, View source) {
    this.target = target;

    View view;
    // Widget fields are assigned directly on the target, which is why they are package-private in
    // EditNicknameView and not private.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlSelectAvatar, "method 'rlSelectAvatar'");
    view7f090486 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a previous one, so a quick
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSelectAvatar();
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
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'cancel_img'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_img();
      }
    });
  }

  @Override
  public void unbind() {
    EditNicknameView target = this.target;
    // The target reference is nulled first, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etNickname = null;
    target.etSign = null;

    // Removing each listener drops the anonymous class's reference to the target, and the fields
    // are then cleared.
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
