/*
 * Binds the city row holder's alphabet text, divider and city text to views found by id in the row
 * view, and clears them on unbind. The divider is taken as a plain View, so only its presence is
 * checked, while both text views must also be TextViews.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class CityLocationAdapter$Holder_ViewBinding implements Unbinder {
  private CityLocationAdapter.Holder target;

  public CityLocationAdapter$Holder_ViewBinding(CityLocationAdapter.Holder target, View source) {
    this.target = target;

    target.tvAlphabet = Utils.findRequiredViewAsType(source, R.id.tvAlphabet, "field 'tvAlphabet'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    CityLocationAdapter.Holder target = this.target;
    // A second unbind throws, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlphabet = null;
    target.line = null;
    target.tvCity = null;
  }
}
