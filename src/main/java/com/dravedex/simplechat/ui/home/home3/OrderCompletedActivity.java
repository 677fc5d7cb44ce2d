/*
 * Shows the order-finished screen for the order bundle passed to start, with buttons to browse
 * orders or open the same item again. Both buttons start MainActivity first and then their target,
 * so the target screen opens above the main screen.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.components.bean.OrderParamBundle;
import com.dravedex.simplechat.ui.home.home4.OrderListActivity;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.TextHelper;

/**
 * 订单兑换完成
 */
public class OrderCompletedActivity extends BaseActivity {
    @BindView(R.id.tvExchangeAgain)
    TextView tvExchangeAgain;
    /**
     * Read in init and dereferenced in initView and the click handlers, so start must be given a
     * bundle.
     */
    private OrderParamBundle paramBundle;

    public static void start(Context context, OrderParamBundle paramBundle) {
        Intent intent = new Intent(context, OrderCompletedActivity.class);
        intent.putExtra("paramBundle", paramBundle);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_completed;
    }

    @Override
    protected void init() {
        requestTranslucentStatusBar(Color.TRANSPARENT, true);
        paramBundle = (OrderParamBundle) getIntent().getSerializableExtra("paramBundle");
    }

    @Override
    protected void initView() {
        // A non-blank ad_id other than "0" switches the label to buy-again; ad_id "0", blank or
        // null keeps the layout's label.
        if (!TextHelper.isEmptyAfterTrim(paramBundle.ad_id) && !"0".equals(paramBundle.ad_id)) {
            tvExchangeAgain.setText("再次购买");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvBrowseOrder)
    void tvBrowseOrder() {
        // Main screen first, then the order list on top of it.
        MainActivity.start(OrderCompletedActivity.this);
        OrderListActivity.start(OrderCompletedActivity.this);
    }

    @OnClick(R.id.tvExchangeAgain)
    void tvExchangeAgain() {
        MainActivity.start(OrderCompletedActivity.this);
        // Reopens the details screen with the same product, mid and ad_id as the finished order.
        GoodsDetailsActivity.start(OrderCompletedActivity.this, paramBundle.product_id, paramBundle.mid, paramBundle.ad_id);
    }
}
