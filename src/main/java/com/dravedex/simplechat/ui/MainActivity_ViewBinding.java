/*
 * Connects MainActivity to its layout by looking up its views under a source view, storing them in
 * the activity's fields and sending taps on the post icon to ivPost. The constructor has to run
 * after the layout is in place, because each required lookup fails when its id is missing. unbind
 * reverses every step and may run only once; it clears the fields and the listener so the activity
 * and its views are no longer linked.
 */
package com.dravedex.simplechat.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the post icon view so unbind can detach the click listener it was given.
   */
  private View view7F07050F;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPost, "method 'ivPost'");
    view7F07050F = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap leads to a single
    // ivPost call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPost();
      }
    });
    // Gathers the four radio buttons into one list in id order 0 to 3. Because every lookup is
    // required, all four are present before listFilteringNull runs.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.radioButton0, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.tvMessageCount = null;
    target.radioButtons = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    view7F07050F.setOnClickListener(null);
    view7F07050F = null;
  }
}
