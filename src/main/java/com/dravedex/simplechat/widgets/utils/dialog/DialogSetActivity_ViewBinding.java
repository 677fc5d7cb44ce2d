/*
 * ButterKnife binder that assigns the activity's gold_tv field from a view tree and clears it
 * again on unbind.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class DialogSetActivity_ViewBinding implements Unbinder {
  private DialogSetActivity target;

  @UiThread
  public DialogSetActivity_ViewBinding(DialogSetActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSetActivity_ViewBinding(DialogSetActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a TextView.
    target.gold_tv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'gold_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSetActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold_tv = null;
  }
}
