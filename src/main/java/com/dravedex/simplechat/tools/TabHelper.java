/*
 * Builds TabLayout tabs with a custom view and lets a TabListener bind data and restyle the tab
 * when selection changes. Each createTab call inflates the layout, makes that view the target of
 * the helper's lookups, calls onBindData and registers a listener that reacts only to that tab.
 * Views are cached by id in a SparseArray, and the cache is kept when a later createTab changes
 * the target view, so use one helper per tab.
 */
package com.dravedex.simplechat.tools;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

public class TabHelper {

  private View tabView;

  SparseArray<View> sparseArray = new SparseArray<>();

  private TabHelper() {

  }

  public static TabHelper newInstance() {
    return new TabHelper();
  }

  public <T> Tab createTab(TabLayout tabLayout, @LayoutRes int layoutId,
      T data, TabListener<T> listener) {
    // newTab does not add the tab to the layout; the caller adds the returned tab.
    Tab tab = tabLayout.newTab();
    tab.setCustomView(layoutId);
    // Read after setCustomView so lookups search the inflated layout.
    tabView = tab.getCustomView();
    // Initial binding runs before the listener exists, so only this call sets the starting state.
    listener.onBindData(tab, this, data);
    tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
      @Override
      public void onTabSelected(Tab tab1) {
        // The identity check skips events for other tabs, because the listener is attached to the
        // whole TabLayout.
        if (tab1 == tab) {
          listener.onSelect(tab1, TabHelper.this);
        }
      }

      @Override
      public void onTabUnselected(Tab tab1) {
        if (tab1 == tab) {
          listener.onUnSelect(tab1, TabHelper.this);
        }
      }

      @Override
      public void onTabReselected(Tab tab) {
        /*添加空实现*/
      }
    });
    return tab;
  }

  public void text(int vId, CharSequence text) {
    TextView tv = findViewById(vId);
    tv.setText(text);
  }

  public void textColor(int vId, @ColorInt int color) {
    TextView tv = findViewById(vId);
    tv.setTextColor(color);
  }

  public void textStyle(int vId, int typeface) {
    TextView tv = findViewById(vId);
    tv.setTypeface(Typeface.DEFAULT, typeface);
  }

  public void background(int viewId, @DrawableRes int drawable) {
    View view = findViewById(viewId);
    view.setBackgroundResource(drawable);
  }

  /**
   * The first lookup for an id searches tabView and caches the result. A cached null reads back as
   * missing, so it is searched again. The unchecked cast means a wrong T fails with
   * ClassCastException at the caller.
   */
  public <T extends View> T findViewById(int id) {
    View view = sparseArray.get(id);
    if (view == null) {
      view = tabView.findViewById(id);
      sparseArray.put(id, view);
    }
    //noinspection unchecked
    return (T) view;
  }


  public interface TabListener<T> {

    void onBindData(Tab tab, TabHelper helper, T data);

    void onSelect(Tab tab, TabHelper helper);

    void onUnSelect(Tab tab, TabHelper helper);
  }
}
