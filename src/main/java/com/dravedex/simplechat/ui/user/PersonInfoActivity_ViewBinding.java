/*
 * Connects PersonInfoActivity's annotated fields and click handlers to views under a given root.
 * The constructor looks up each required view, assigns it to the activity's field, and wires
 * clickable views to ivBackground() or OnViewClicked(View) through debouncing listeners, keeping
 * each clickable view in a field here. unbind() may run once after construction: it clears the
 * activity's fields and removes those listeners.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), which uses null to detect a second call.
   */
  private PersonInfoActivity target;

  /**
   * Each view field holds one clickable view so unbind() can remove its listener; the field
   * assigned just before a setOnClickListener call names that view.
   */
  private View view2131296907;

  private View view2131297395;

  private View view2131296694;

  private View view2131297664;

  private View view2131297066;

  private View view2131296845;

  private View view2131296470;

  private View view2131297072;

  private View view2131296489;

  private View view2131297517;

  private View view2131298128;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Binds against the activity's window decor view, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The find-required helpers throw if an id is missing or the view has another type; the
    // description strings name the field or method for that message.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    // ivBackground is both a bound field and clickable, so the found view is cast for the field
    // and also stored for unbind().
    view = Utils.findRequiredView(source, R.id.ivBackground, "field 'ivBackground' and method 'ivBackground'");
    target.ivBackground = Utils.castView(view, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    view2131296907 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackground();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.user_location_tv, "field 'tvArea'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.user_love_tv, "field 'tvInterest'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday_tv, "field 'tvBirthday'", TextView.class);
    target.user_cn_tv = Utils.findRequiredViewAsType(source, R.id.user_cn_tv, "field 'user_cn_tv'", TextView.class);
    // Ten row views share OnViewClicked, which switches on the clicked view's id; they are looked
    // up only for listeners and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rela_name_rela, "method 'OnViewClicked'");
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_img, "method 'OnViewClicked'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.telephoe_rela, "method 'OnViewClicked'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_rela, "method 'OnViewClicked'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCradRela, "method 'OnViewClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_rela, "method 'OnViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_rela, "method 'OnViewClicked'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_rela, "method 'OnViewClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_rela, "method 'OnViewClicked'");
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_show_rela, "method 'OnViewClicked'");
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views after unbinding.
    target.stateLayout = null;
    target.ivBackground = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvInterest = null;
    target.tvBirthday = null;
    target.user_cn_tv = null;

    // Removing the listeners drops the views' references back to the target activity.
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;
  }
}
