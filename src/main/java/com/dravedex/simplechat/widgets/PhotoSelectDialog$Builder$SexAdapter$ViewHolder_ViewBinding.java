/*
 * Wires the two views of a SexAdapter row into its ViewHolder fields by resource id, and clears
 * them again on unbind.
 */
package com.dravedex.simplechat.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

@SuppressWarnings("unchecked")
public class PhotoSelectDialog$Builder$SexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoSelectDialog.Builder.SexAdapter.ViewHolder target;

  public PhotoSelectDialog$Builder$SexAdapter$ViewHolder_ViewBinding(PhotoSelectDialog.Builder.SexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the row, with the field name in the
    // message.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTvText'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    PhotoSelectDialog.Builder.SexAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mLine = null;
  }
}
