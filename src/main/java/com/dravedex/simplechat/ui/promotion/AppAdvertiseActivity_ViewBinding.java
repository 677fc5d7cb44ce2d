/*
 * Binds AppAdvertiseActivity to its layout: the constructor finds thirty views by id and stores
 * them in the activity's fields, and connects eight clickable views to the activity's single
 * OnViewClicked method, passing along the clicked view. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind then nulls every field it set and clears
 * the listeners, after which this object cannot be reused. The activity's content view must be set
 * before construction, because every lookup is required and fails if its id is not found.
 */
package com.dravedex.simplechat.ui.promotion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.RoundAngleImageView;

public class AppAdvertiseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private AppAdvertiseActivity target;

  /**
   * Held only so unbind can clear the listener set on this view; the same holds for the seven
   * fields below.
   */
  private View view7f09072c;

  private View view7f09005f;

  private View view7f090068;

  private View view7f09026b;

  private View view7f0905a2;

  private View view7f090093;

  private View view7f0903ca;

  private View view7f090092;

  public AppAdvertiseActivity_ViewBinding(AppAdvertiseActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AppAdvertiseActivity_ViewBinding(final AppAdvertiseActivity target, View source) {
    // Stored before the lookups so unbind knows which activity to clear. The parameter is final
    // because every anonymous listener below captures it.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has the wrong type. A failure stops construction partway and leaves the fields
    // already assigned in place.
    target.ad_type_tv = Utils.findRequiredViewAsType(source, R.id.ad_type_tv, "field 'ad_type_tv'", TextView.class);
    target.app_album_rela = Utils.findRequiredViewAsType(source, R.id.app_album_rela, "field 'app_album_rela'", RelativeLayout.class);
    target.tglj_rela = Utils.findRequiredViewAsType(source, R.id.tglj_rela, "field 'tglj_rela'", RelativeLayout.class);
    target.form_ll = Utils.findRequiredViewAsType(source, R.id.form_ll, "field 'form_ll'", LinearLayout.class);
    target.tgyj_ll = Utils.findRequiredViewAsType(source, R.id.tgyj_ll, "field 'tgyj_ll'", LinearLayout.class);
    target.sale_price_ll = Utils.findRequiredViewAsType(source, R.id.sale_price_ll, "field 'sale_price_ll'", LinearLayout.class);
    target.sale_price_style_ll = Utils.findRequiredViewAsType(source, R.id.sale_price_style_ll, "field 'sale_price_style_ll'", LinearLayout.class);
    target.start_end_time_ll = Utils.findRequiredViewAsType(source, R.id.start_end_time_ll, "field 'start_end_time_ll'", LinearLayout.class);
    target.zwf_rela = Utils.findRequiredViewAsType(source, R.id.zwf_rela, "field 'zwf_rela'", RelativeLayout.class);
    target.advertise_tv = Utils.findRequiredViewAsType(source, R.id.advertise_tv, "field 'advertise_tv'", TextView.class);
    target.rv_form_list = Utils.findRequiredViewAsType(source, R.id.rv_form_list, "field 'rv_form_list'", RecyclerView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.industry_tv = Utils.findRequiredViewAsType(source, R.id.industry_tv, "field 'industry_tv'", TextView.class);
    target.appoint_date_tv = Utils.findRequiredViewAsType(source, R.id.appoint_date_tv, "field 'appoint_date_tv'", TextView.class);
    target.offer_price_tv = Utils.findRequiredViewAsType(source, R.id.offer_price_tv, "field 'offer_price_tv'", TextView.class);
    target.app_mark_ll = Utils.findRequiredViewAsType(source, R.id.app_mark_ll, "field 'app_mark_ll'", LinearLayout.class);
    target.price_title_tv = Utils.findRequiredViewAsType(source, R.id.price_title_tv, "field 'price_title_tv'", TextView.class);
    target.advertise_name_et = Utils.findRequiredViewAsType(source, R.id.advertise_name_et, "field 'advertise_name_et'", EditText.class);
    target.tf_day_tv = Utils.findRequiredViewAsType(source, R.id.tf_day_tv, "field 'tf_day_tv'", EditText.class);
    target.sum_ad_price_et = Utils.findRequiredViewAsType(source, R.id.sum_ad_price_et, "field 'sum_ad_price_et'", EditText.class);
    // This view is both a field and a click source. It is looked up once as a plain View, then
    // cast with castView for the field, while the uncast reference is kept for the listener and
    // for unbind.
    view = Utils.findRequiredView(source, R.id.upload_ad_logo, "field 'upload_ad_logo' and method 'OnViewClicked'");
    target.upload_ad_logo = Utils.castView(view, R.id.upload_ad_logo, "field 'upload_ad_logo'", RoundAngleImageView.class);
    view7f09072c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the only thing that lets OnViewClicked tell the eight
        // click sources apart, for example by id.
        target.OnViewClicked(p0);
      }
    });
    // The lookups that follow need no listener, so each one only assigns its field.
    target.ios_mark_address_tv = Utils.findRequiredViewAsType(source, R.id.ios_mark_address_tv, "field 'ios_mark_address_tv'", EditText.class);
    target.android_mark_address_tv = Utils.findRequiredViewAsType(source, R.id.android_mark_address_tv, "field 'android_mark_address_tv'", EditText.class);
    target.ad_promote_address_et = Utils.findRequiredViewAsType(source, R.id.ad_promote_address_et, "field 'ad_promote_address_et'", EditText.class);
    target.out_price_et = Utils.findRequiredViewAsType(source, R.id.out_price_et, "field 'out_price_et'", EditText.class);
    target.booth_fee_et = Utils.findRequiredViewAsType(source, R.id.booth_fee_et, "field 'booth_fee_et'", EditText.class);
    target.promote_money_et = Utils.findRequiredViewAsType(source, R.id.promote_money_et, "field 'promote_money_et'", EditText.class);
    target.ad_zf_total_price = Utils.findRequiredViewAsType(source, R.id.ad_zf_total_price, "field 'ad_zf_total_price'", TextView.class);
    target.upload_post_rela = Utils.findRequiredViewAsType(source, R.id.upload_post_rela, "field 'upload_post_rela'", RelativeLayout.class);
    target.post_recyclerView = Utils.findRequiredViewAsType(source, R.id.post_recyclerView, "field 'post_recyclerView'", RecyclerView.class);
    // From here on the views are click sources only. No activity field is set for them, so the
    // private field is this class's only reference to each.
    view = Utils.findRequiredView(source, R.id.ad_type_rela, "method 'OnViewClicked'");
    view7f09005f = view;
    // Debounced like the others: a second click on any debounced view is dropped until the main
    // thread re-enables clicks, so a quick double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_choice_rela, "method 'OnViewClicked'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_rela, "method 'OnViewClicked'");
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_choice_rela, "method 'OnViewClicked'");
    view7f0905a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appoint_date_rela, "method 'OnViewClicked'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offer_price_style_rela, "method 'OnViewClicked'");
    view7f0903ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // apply_up_tv is wired last. Like the others, it reaches OnViewClicked with itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.apply_up_tv, "method 'OnViewClicked'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so it can be nulled at once; a second call finds null and
    // throws.
    AppAdvertiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so after unbind the activity finds null
    // instead of a stale view.
    target.ad_type_tv = null;
    target.app_album_rela = null;
    target.tglj_rela = null;
    target.form_ll = null;
    target.tgyj_ll = null;
    target.sale_price_ll = null;
    target.sale_price_style_ll = null;
    target.start_end_time_ll = null;
    target.zwf_rela = null;
    target.advertise_tv = null;
    target.rv_form_list = null;
    target.age_tv = null;
    target.industry_tv = null;
    target.appoint_date_tv = null;
    target.offer_price_tv = null;
    target.app_mark_ll = null;
    target.price_title_tv = null;
    target.advertise_name_et = null;
    target.tf_day_tv = null;
    target.sum_ad_price_et = null;
    target.upload_ad_logo = null;
    target.ios_mark_address_tv = null;
    target.android_mark_address_tv = null;
    target.ad_promote_address_et = null;
    target.out_price_et = null;
    target.booth_fee_et = null;
    target.promote_money_et = null;
    target.ad_zf_total_price = null;
    target.upload_post_rela = null;
    target.post_recyclerView = null;

    // Listeners are cleared before the references are dropped, because each listener holds the
    // activity through its captured target and would keep it reachable from the views.
    view7f09072c.setOnClickListener(null);
    view7f09072c = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
