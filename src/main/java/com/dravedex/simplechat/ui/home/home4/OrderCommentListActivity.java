/*
 * Loads and shows the comment on one order, given its oid from the intent. initView() prepares a
 * DataStateLayout and a display-only picture grid. initData() shows loading and asks the
 * presenter. The reply comes back through onGetOrderComment, which fills rating, text, date and
 * pictures. A timeout or missing network shows the error layout, whose retry calls initData()
 * again.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.ui.home.components.bean.OrderCommentBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.OrderCommentListPresenter;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.widgets.DataStateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看评价: the comment written on one order.
 */
public class OrderCommentListActivity extends BaseMvpActivity<HomeContract.OrderCommentListView, OrderCommentListPresenter>
        implements HomeContract.OrderCommentListView {
    /**
     * Read in init() and sent unchanged with every request, including retries.
     */
    private String oid;
    private DataStateLayout stateLayout;
    private ForumPostPicAdapter<String> imageAdapter;
    private final List<String> imageList = new ArrayList<>();

    /**
     * The extra key "oid" must match the one read in init().
     */
    public static void start(Context context, String oid) {
        context.startActivity(new Intent(context, OrderCommentListActivity.class).putExtra("oid", oid));
    }

    @Override
    protected void init() {
        super.init();
        oid = getIntent().getStringExtra("oid");
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_comment_list;
    }

    @Override
    protected void initView() {
        stateLayout = findViewById(R.id.stateLayout);
        // Retry runs the whole initData again, loading indicator included.
        stateLayout.setOnTryAgainListener(this::initData);
        imageAdapter = new ForumPostPicAdapter<>(this, imageList, o -> o);
        // The same picture adapter as on the comment screen, but with display mode set.
        imageAdapter.setDisplayMode(true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        // The oid is the only filter sent; the second argument is passed as null.
        getPresenter().getProductComment(oid, null);
    }

    @Override
    protected OrderCommentListPresenter createPresenter() {
        return new OrderCommentListPresenter();
    }

    @Override
    public void onGetOrderComment(OrderCommentBean comment) {
        // Leaves the loading state before filling the views.
        stateLayout.showContentLayout();
        ((RatingBar) findViewById(R.id.ratingBar)).setRating(comment.describe_star);
        ((TextView) findViewById(R.id.tvContent)).setText(comment.content);
        ((TextView) findViewById(R.id.tvDate)).setText(comment.create_time);
        // Cleared first, so a retry or repeat reply replaces the pictures instead of adding to
        // them.
        imageList.clear();
        // A null image list leaves the grid empty.
        if (comment.images != null) imageList.addAll(comment.images);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeout() {
        // Timeout and no network both end on the error layout, with retry.
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }
}
