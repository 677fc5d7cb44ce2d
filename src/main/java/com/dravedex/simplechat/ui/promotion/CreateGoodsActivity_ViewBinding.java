/*
 * Binds CreateGoodsActivity's views and click handlers using ButterKnife's helpers. The
 * constructor finds each required view by id from the given root and stores it in the activity's
 * field. Clicks on seven views, two of which are also stored as fields, are routed to
 * target.OnViewClicked. unbind() undoes all of it and may run only once: it clears the target
 * reference, nulls every field and removes each listener.
 */
package com.dravedex.simplechat.ui.promotion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.RoundAngleImageView;

public class CreateGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that is how a second call is detected.
   */
  private CreateGoodsActivity target;

  /**
   * Each clickable view is kept only so unbind() can remove its listener; views bound only as
   * fields need no such copy.
   */
  private View viewUploadLogoIamge;

  private View viewUploadVideoLogo;

  private View viewBeginStartRela;

  private View viewApplyUpTv;

  private View viewGoodsClassfyRela;

  private View viewQualityRela;

  private View viewGoodsDetailRela;

  public CreateGoodsActivity_ViewBinding(CreateGoodsActivity target) {
    // The window's decor view is the search root, so every id below must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGoodsActivity_ViewBinding(final CreateGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.upload_logo_iamge, "field 'upload_logo_iamge' and method 'OnViewClicked'");
    // castView checks that the view really is a RoundAngleImageView before it is stored.
    target.upload_logo_iamge = Utils.castView(view, R.id.upload_logo_iamge, "field 'upload_logo_iamge'", RoundAngleImageView.class);
    viewUploadLogoIamge = view;
    // The debouncing listener drops further clicks, on any debounced view, until the current click
    // has been handled and clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_video_logo, "field 'upload_video_logo' and method 'OnViewClicked'");
    target.upload_video_logo = Utils.castView(view, R.id.upload_video_logo, "field 'upload_video_logo'", RoundAngleImageView.class);
    viewUploadVideoLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Fields with no click handler are found and cast in one step and keep no separate View copy.
    target.goods_title_et = Utils.findRequiredViewAsType(source, R.id.goods_title_et, "field 'goods_title_et'", EditText.class);
    target.goods_describle_et = Utils.findRequiredViewAsType(source, R.id.goods_describle_et, "field 'goods_describle_et'", EditText.class);
    target.goods_classfy_tv = Utils.findRequiredViewAsType(source, R.id.goods_classfy_tv, "field 'goods_classfy_tv'", TextView.class);
    target.goods_price_et = Utils.findRequiredViewAsType(source, R.id.goods_price_et, "field 'goods_price_et'", EditText.class);
    target.fee_et = Utils.findRequiredViewAsType(source, R.id.fee_et, "field 'fee_et'", EditText.class);
    target.goods_count_et = Utils.findRequiredViewAsType(source, R.id.goods_count_et, "field 'goods_count_et'", EditText.class);
    target.quality_tv = Utils.findRequiredViewAsType(source, R.id.quality_tv, "field 'quality_tv'", TextView.class);
    target.tgyj_et = Utils.findRequiredViewAsType(source, R.id.tgyj_et, "field 'tgyj_et'", EditText.class);
    target.tgEt = Utils.findRequiredViewAsType(source, R.id.tgEt, "field 'tgEt'", EditText.class);
    target.tf_day_tv = Utils.findRequiredViewAsType(source, R.id.tf_day_tv, "field 'tf_day_tv'", EditText.class);
    target.begin_time_tv = Utils.findRequiredViewAsType(source, R.id.begin_time_tv, "field 'begin_time_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ad_sum_price = Utils.findRequiredViewAsType(source, R.id.ad_sum_price, "field 'ad_sum_price'", TextView.class);
    target.ad_pay_total_price = Utils.findRequiredViewAsType(source, R.id.ad_pay_total_price, "field 'ad_pay_total_price'", TextView.class);
    // Bound only for its click, so nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.begin_start_rela, "method 'OnViewClicked'");
    viewBeginStartRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_up_tv, "method 'OnViewClicked'");
    viewApplyUpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_classfy_rela, "method 'OnViewClicked'");
    viewGoodsClassfyRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_rela, "method 'OnViewClicked'");
    viewQualityRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_rela, "method 'OnViewClicked'");
    viewGoodsDetailRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGoodsActivity target = this.target;
    // A second call fails here instead of nulling fields on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a failure further down still leaves the binding marked as
    // unbound.
    this.target = null;

    target.upload_logo_iamge = null;
    target.upload_video_logo = null;
    target.goods_title_et = null;
    target.goods_describle_et = null;
    target.goods_classfy_tv = null;
    target.goods_price_et = null;
    target.fee_et = null;
    target.goods_count_et = null;
    target.quality_tv = null;
    target.tgyj_et = null;
    target.tgEt = null;
    target.tf_day_tv = null;
    target.begin_time_tv = null;
    target.recyclerView = null;
    target.ad_sum_price = null;
    target.ad_pay_total_price = null;

    // Each listener holds the activity through its captured target; removing it stops the views
    // from keeping the activity reachable.
    viewUploadLogoIamge.setOnClickListener(null);
    viewUploadLogoIamge = null;
    viewUploadVideoLogo.setOnClickListener(null);
    viewUploadVideoLogo = null;
    viewBeginStartRela.setOnClickListener(null);
    viewBeginStartRela = null;
    viewApplyUpTv.setOnClickListener(null);
    viewApplyUpTv = null;
    viewGoodsClassfyRela.setOnClickListener(null);
    viewGoodsClassfyRela = null;
    viewQualityRela.setOnClickListener(null);
    viewQualityRela = null;
    viewGoodsDetailRela.setOnClickListener(null);
    viewGoodsDetailRela = null;
  }
}
