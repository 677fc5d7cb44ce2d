/*
 * Collects a rating, text and up to MAX_PIC_COUNT pictures for one order and sends them through
 * the presenter. The order comes in as an OrderBaseInfo extra read in init() and is used by
 * initView(), post() and onCommentSuccess(). On commit the rating and text are checked first. Any
 * pictures are uploaded, and the returned strings go to post(), which sends the comment. On
 * success an OrderCommentSuccessEvent is posted and the screen closes.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.OrderCommentSuccessEvent;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.OrderCommentPresenter;
import com.dravedex.simplechat.widgets.EmptyChecker;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.ToastHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单: stars, text and up to three pictures for the order's goods.
 */
public class OrderCommentActivity extends BaseMvpActivity<HomeContract.OrderCommentView, OrderCommentPresenter>
        implements HomeContract.OrderCommentView, ForumPostPicAdapter.OnAddPictureClickListener {
    /**
     * Used both as the adapter's limit and to work out how many more pictures the chooser may
     * return.
     */
    private static final int MAX_PIC_COUNT = 3;

    /**
     * Read from the intent in init(); initView dereferences it, so the launch must go through
     * start().
     */
    private OrderBaseInfo baseInfo;
    private RatingBar ratingBar;
    private EditText etContent;
    private ForumPostPicAdapter<File> adapter;
    /**
     * Final and shared with the adapter: pictures are added to this list, never swapped for a new
     * one.
     */
    private final List<File> fileList = new ArrayList<>();
    /**
     * Kept in a field because post() may run later, from the upload callback, after commit() has
     * returned.
     */
    private String content;

    /**
     * The extra key "baseInfo" must match the one read in init().
     */
    public static void start(Context context, OrderBaseInfo baseInfo) {
        context.startActivity(new Intent(context, OrderCommentActivity.class).putExtra("baseInfo", baseInfo));
    }

    @Override
    protected void init() {
        super.init();
        // initView reads baseInfo, so it relies on this having already run.
        baseInfo = (OrderBaseInfo) getIntent().getSerializableExtra("baseInfo");
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initView() {
        Glide.with(this).load(baseInfo.image).into((ImageView) findViewById(R.id.ivGoodsCover));
        ((TextView) findViewById(R.id.tvGoodsTitle)).setText(baseInfo.name);
        ((TextView) findViewById(R.id.tvGoodsCount)).setText("x" + baseInfo.cartNum);
        ((TextView) findViewById(R.id.tvOrderSN)).setText(baseInfo.orderId);
        ratingBar = findViewById(R.id.ratingBar);
        etContent = findViewById(R.id.etContent);

        // The third argument returns each File as is.
        adapter = new ForumPostPicAdapter<>(this, fileList, o -> o);
        adapter.setPlaceHolder(R.mipmap.ic_add_photo_placeholder);
        adapter.setMax(MAX_PIC_COUNT);
        adapter.setOnAddPictureClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvCommit).setOnClickListener(v -> commit());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected OrderCommentPresenter createPresenter() {
        return new OrderCommentPresenter();
    }

    @Override
    public void onAddPictureClick() {
        // Asks only for the remaining slots. Example: with 1 picture chosen, the chooser may
        // return at most 2 more.
        PicChooser.selectPicturesWithCompress(this, MAX_PIC_COUNT - fileList.size(), new PicChooser.SimpleCompressCallback(this) {
            @Override
            public void result(List<File> results) {
                // The base callback runs first; the new files are then appended to the shared list
                // and the grid redrawn.
                super.result(results);
                fileList.addAll(results);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void commit() {
        // Zero stars is refused; any rating from 1 upward passes.
        if (ratingBar.getRating() < 1) {
            ToastHelper.show("请给商品评分");
            return;
        }
        // Text is trimmed before the empty check, so spaces alone count as empty.
        content = etContent.getText().toString().trim();
        if (EmptyChecker.isEmpty(content, "请输入评价内容")) return;
        // With no pictures the upload is skipped and the comment is sent with an empty image list.
        if (fileList.isEmpty()) {
            post(new ArrayList<>());
        } else {
            // post runs only through this callback, once the upload hands back its list of
            // strings.
            getPresenter().uploadFiles(fileList, MIMEConstant.Image, this::post);
        }
    }

    private void post(List<String> images) {
        // The rating is cast to int, dropping any fraction: 3.5 stars is sent as 3.
        getPresenter().setProductComment(baseInfo.oid, content, (int) ratingBar.getRating(), images);
    }

    @Override
    public void onCommentSuccess() {
        ToastHelper.show("评价成功");
        // The event carries orderId, not oid, so subscribers match orders by that value.
        EventBus.getDefault().post(new OrderCommentSuccessEvent(baseInfo.orderId));
        finish();
    }

    /**
     * What the comment screen shows of the order: its ids and the goods' picture, name and count.
     */
    public static class OrderBaseInfo implements Serializable {
        /**
         * Serializable because the whole object travels as an intent extra; every field is a
         * String.
         */
        public String oid;
        public String orderId;
        public String image;
        public String name;
        public String cartNum;
        public String productId;
        public String mid;
        public String adId;

        /**
         * Fills only the order and display fields; productId, mid and adId stay null unless
         * setProductInfo is called.
         */
        public static OrderBaseInfo create(String oid, String orderId, String image, String name, String cartNum) {
            OrderBaseInfo info = new OrderBaseInfo();
            info.oid = oid;
            info.orderId = orderId;
            info.image = image;
            info.name = name;
            info.cartNum = cartNum;
            return info;
        }

        /**
         * Returns this so it can chain onto create(...).
         */
        public OrderBaseInfo setProductInfo(String productId, String mid, String adId) {
            this.productId = productId;
            this.mid = mid;
            this.adId = adId;
            return this;
        }
    }
}
