/*
 * Connects ConfirmOrderActivity's view fields and click handlers to its layout. The constructor
 * looks up each id under the source view, casts it to the field's type, and attaches debounced
 * listeners that call tvExchange and llChooseAddress. unbind undoes this: it nulls the activity's
 * view fields and detaches the two listeners. It may run only once per binding.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View tvExchangeView;

  private View llChooseAddressView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has the wrong
    // type. The quoted text names the field in that error.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.llAddressDisplayContainer = Utils.findRequiredViewAsType(source, R.id.llAddressDisplayContainer, "field 'llAddressDisplayContainer'", LinearLayout.class);
    target.tvPleaseChooseAddress = Utils.findRequiredViewAsType(source, R.id.tvPleaseChooseAddress, "field 'tvPleaseChooseAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFullAddress = Utils.findRequiredViewAsType(source, R.id.tvFullAddress, "field 'tvFullAddress'", TextView.class);
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.ivCoinsIcon = Utils.findRequiredViewAsType(source, R.id.ivCoinsIcon, "field 'ivCoinsIcon'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvPostagePrice = Utils.findRequiredViewAsType(source, R.id.tvPostagePrice, "field 'tvPostagePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // tvExchange is both a field and a click target, so one lookup serves both: castView types it
    // for the field and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'tvExchange'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    // The debouncing listener ignores clicks that come too soon after one it has just handled.
    // This keeps a double tap from sending orderPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvExchange();
      }
    });
    target.llThirdPaymentContainer = Utils.findRequiredViewAsType(source, R.id.llThirdPaymentContainer, "field 'llThirdPaymentContainer'", LinearLayout.class);
    target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rvPaymentMethod, "field 'rvPaymentMethod'", RecyclerView.class);
    // llChooseAddress has no field on the activity, so the view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.llChooseAddress, "method 'llChooseAddress'");
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llChooseAddress();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.llAddressDisplayContainer = null;
    target.tvPleaseChooseAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvFullAddress = null;
    target.ivGoodsCover = null;
    target.tvGoodsTitle = null;
    target.tvGoodsInfo = null;
    target.ivCoinsIcon = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.tvTotalCount = null;
    target.tvPostagePrice = null;
    target.tvTotalPrice = null;
    target.tvExchange = null;
    target.llThirdPaymentContainer = null;
    target.rvPaymentMethod = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
  }
}
