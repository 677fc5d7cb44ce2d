/*
 * Connects CoordinatesSelectActivity to its layout. The constructor fills the three view fields
 * from the given root and wires the search icon to ivSearch, and unbind undoes all of it. The
 * one-argument constructor uses the activity's decor view as that root.
 */
package com.dravedex.simplechat.tools;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dravedex.simplechat.R;

public class CoordinatesSelectActivity_ViewBinding implements Unbinder {
  private CoordinatesSelectActivity target;

  /**
   * Kept so unbind can remove the click listener from the search icon.
   */
  private View view7f0902a9;

  @UiThread
  public CoordinatesSelectActivity_ViewBinding(CoordinatesSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoordinatesSelectActivity_ViewBinding(final CoordinatesSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    view7f0902a9 = view;
    // A debouncing listener, so quick repeated taps on the icon don't each start a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordinatesSelectActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.recyclerView = null;
    target.etContent = null;

    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
