/*
 * Binds the nine view fields of FeedInfoActivity to their views by id and routes clicks on the
 * tracking-number text to tvFeedSN(); unbind() clears every field and removes that listener.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class FeedInfoActivity_ViewBinding implements Unbinder {
  private FeedInfoActivity target;

  /**
   * Held as a plain View so unbind() can detach the click listener after the activity's field is
   * cleared.
   */
  private View tvFeedSNView;

  public FeedInfoActivity_ViewBinding(FeedInfoActivity target) {
    // Without a source view the lookup runs in the activity window's decor view, so binding must
    // follow setting the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedInfoActivity_ViewBinding(final FeedInfoActivity target, View source) {
    this.target = target;

    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tvExpressName, "field 'tvExpressName'", TextView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tvExpressStatus, "field 'tvExpressStatus'", TextView.class);
    // tvFeedSN is both a field and a click target, so the view is found once, cast to TextView for
    // the field and kept untyped for the listener.
    View view = Utils.findRequiredView(source, R.id.tvFeedSN, "field 'tvFeedSN' and method 'tvFeedSN'");
    target.tvFeedSN = Utils.castView(view, R.id.tvFeedSN, "field 'tvFeedSN'", TextView.class);
    tvFeedSNView = view;
    // Debouncing drops taps arriving in quick succession, so the number is not copied twice for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFeedSN();
      }
    });
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.llInfoContainer, "field 'llInfoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedInfoActivity target = this.target;
    // A second unbind() throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsCover = null;
    target.tvGoodsTitle = null;
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvExpressName = null;
    target.tvExpressStatus = null;
    target.tvFeedSN = null;
    target.llInfoContainer = null;

    tvFeedSNView.setOnClickListener(null);
    tvFeedSNView = null;
  }
}
