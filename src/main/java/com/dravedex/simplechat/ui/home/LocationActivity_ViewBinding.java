/*
 * Binds LocationActivity's four view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup throws if its view is missing or of the wrong type, naming the
 * field in the message.
 */
package com.dravedex.simplechat.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.AlphabetSideBar;

import org.privirix.core.widgets.DataStateLayout;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // With no root view given, the lookups search the window's decor view, which covers the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", AlphabetSideBar.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.listView = null;
    target.etContent = null;
    target.sideBar = null;
  }
}
