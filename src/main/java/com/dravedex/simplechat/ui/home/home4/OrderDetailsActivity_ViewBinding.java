/*
 * Links the activity's annotated fields to views found by id under a root view, and gives nine
 * clickable views debouncing listeners that call the matching handler methods on the activity. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content layout is set, because each required lookup fails if its id is missing. unbind undoes
 * everything: it clears the target's view fields, removes the listeners and drops its own
 * references, and a second call throws.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared; unbind checks this.
   */
  private OrderDetailsActivity target;

  /**
   * Each clickable view is kept in a field of its own so that unbind can remove its listener
   * later.
   */
  private View cancelOrderView;

  private View buyAgainView;

  private View goPaymentView;

  private View browseFeedInfoView;

  private View orderCommentView;

  private View browseCommentView;

  private View confirmReceiveView;

  private View deleteOrderView;

  private View goodsDetailLlView;

  /**
   * Uses the decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The single view variable is reused as a temporary for each clickable view. It is looked up
   * once, cast for the field, stored for unbind and given its listener.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llOperationContainer = Utils.findRequiredViewAsType(source, R.id.llOperationContainer, "field 'llOperationContainer'", LinearLayout.class);
    // The description names both the field and the method because this one view serves as a bound
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'tvCancelOrder'");
    target.tvCancelOrder = Utils.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextView.class);
    cancelOrderView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not run a handler such as cancel or pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyAgain, "field 'tvBuyAgain' and method 'tvBuyAgain'");
    target.tvBuyAgain = Utils.castView(view, R.id.tvBuyAgain, "field 'tvBuyAgain'", TextView.class);
    buyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBuyAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoPayment, "field 'tvGoPayment' and method 'tvGoPayment'");
    target.tvGoPayment = Utils.castView(view, R.id.tvGoPayment, "field 'tvGoPayment'", TextView.class);
    goPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGoPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrowseFeedInfo, "field 'tvBrowseFeedInfo' and method 'tvBrowseFeedInfo'");
    target.tvBrowseFeedInfo = Utils.castView(view, R.id.tvBrowseFeedInfo, "field 'tvBrowseFeedInfo'", TextView.class);
    browseFeedInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBrowseFeedInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderComment, "field 'tvOrderComment' and method 'tvOrderComment'");
    target.tvOrderComment = Utils.castView(view, R.id.tvOrderComment, "field 'tvOrderComment'", TextView.class);
    orderCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrderComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrowseComment, "field 'tvBrowseComment' and method 'tvBrowseComment'");
    target.tvBrowseComment = Utils.castView(view, R.id.tvBrowseComment, "field 'tvBrowseComment'", TextView.class);
    browseCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBrowseComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmReceive, "field 'tvConfirmReceive' and method 'tvConfirmReceive'");
    target.tvConfirmReceive = Utils.castView(view, R.id.tvConfirmReceive, "field 'tvConfirmReceive'", TextView.class);
    confirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteOrder, "field 'tvDeleteOrder' and method 'tvDeleteOrder'");
    target.tvDeleteOrder = Utils.castView(view, R.id.tvDeleteOrder, "field 'tvDeleteOrder'", TextView.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDeleteOrder();
      }
    });
    // These views have no click handler, so they are simply looked up and cast straight into their
    // fields.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddress, "field 'tvReceiverAddress'", TextView.class);
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'ivGoodsCover'", ImageView.class);
    target.ivCoinsIcon = Utils.findRequiredViewAsType(source, R.id.ivCoinsIcon, "field 'ivCoinsIcon'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.llPostageContainer = Utils.findRequiredViewAsType(source, R.id.llPostageContainer, "field 'llPostageContainer'", LinearLayout.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tvActualPayment, "field 'tvActualPayment'", TextView.class);
    target.tvActualPaymentUnit = Utils.findRequiredViewAsType(source, R.id.tvActualPaymentUnit, "field 'tvActualPaymentUnit'", TextView.class);
    target.tvOrderSN = Utils.findRequiredViewAsType(source, R.id.tvOrderSN, "field 'tvOrderSN'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    // goodsDetailLl is bound only to a method and has no field on the activity, so the view is
    // kept only in goodsDetailLlView.
    view = Utils.findRequiredView(source, R.id.goodsDetailLl, "method 'goodsDetailLl'");
    goodsDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsDetailLl();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Guards against a second unbind: the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call to unbind fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    // Setting the fields to null stops the activity from holding on to its views once the bindings
    // are cleared.
    target.stateLayout = null;
    target.refreshLayout = null;
    target.llOperationContainer = null;
    target.tvCancelOrder = null;
    target.tvBuyAgain = null;
    target.tvGoPayment = null;
    target.tvBrowseFeedInfo = null;
    target.tvOrderComment = null;
    target.tvBrowseComment = null;
    target.tvConfirmReceive = null;
    target.tvDeleteOrder = null;
    target.tvOrderState = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.ivGoodsCover = null;
    target.ivCoinsIcon = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsInfo = null;
    target.tvGoodsCount = null;
    target.tvTotalPrice = null;
    target.llPostageContainer = null;
    target.tvPostage = null;
    target.tvActualPayment = null;
    target.tvActualPaymentUnit = null;
    target.tvOrderSN = null;
    target.tvOrderCreateTime = null;

    // Removing the listeners matters because each anonymous listener keeps a reference to the
    // target; after this, those views no longer lead back to the activity.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    buyAgainView.setOnClickListener(null);
    buyAgainView = null;
    goPaymentView.setOnClickListener(null);
    goPaymentView = null;
    browseFeedInfoView.setOnClickListener(null);
    browseFeedInfoView = null;
    orderCommentView.setOnClickListener(null);
    orderCommentView = null;
    browseCommentView.setOnClickListener(null);
    browseCommentView = null;
    confirmReceiveView.setOnClickListener(null);
    confirmReceiveView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    goodsDetailLlView.setOnClickListener(null);
    goodsDetailLlView = null;
  }
}
