/*
 * Finds the located-city text view and the hot-city grid inside a source view, assigns them to
 * HeadHelper's public fields, and sends clicks on the located-city row to llCityOfLocate through a
 * debouncing listener. unbind undoes each of these assignments and may be called only once.
 */
package com.dravedex.simplechat.ui.home.components.helper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class HeadHelper_ViewBinding implements Unbinder {
  private HeadHelper target;

  private View llCityOfLocateView;

  public HeadHelper_ViewBinding(final HeadHelper target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the expected type. The string names the field in that error.
    target.tvCityOfLocate = Utils.findRequiredViewAsType(source, R.id.tvCityOfLocate, "field 'tvCityOfLocate'", TextView.class);
    target.rvHotCity = Utils.findRequiredViewAsType(source, R.id.rvHotCity, "field 'rvHotCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llCityOfLocate, "method 'llCityOfLocate'");
    llCityOfLocateView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one fast double
    // tap calls llCityOfLocate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCityOfLocate();
      }
    });
  }

  @Override
  public void unbind() {
    HeadHelper target = this.target;
    // target is cleared after the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityOfLocate = null;
    target.rvHotCity = null;

    // Removing the click listener drops the anonymous listener's reference to target.
    llCityOfLocateView.setOnClickListener(null);
    llCityOfLocateView = null;
  }
}
