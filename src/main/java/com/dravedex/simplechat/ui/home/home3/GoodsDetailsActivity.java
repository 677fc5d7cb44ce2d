/*
 * Shows one shop item's details: it reads an item id plus optional mid and ad_id from the
 * launching intent or a deep-link URI, asks the presenter for the details, and renders the reply
 * in onGetGoodsDetails. The state layout shows loading until a reply arrives, and an error view
 * with retry on timeout or no network; retry runs initData again. goodsDetails stays null until a
 * reply arrives, so the share, exchange and service handlers each check it first. Scrolling past a
 * small threshold pauses slider videos, and buying goes through a login check, a spec dialog and
 * then ConfirmOrderActivity.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.EnhancedNestScrollView;
import com.dravedex.simplechat.tools.ShareDialog;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.home.components.bean.OrderParamBundle;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsDetailsBean;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsSliderBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.GoodsDetailsPresenter;
import com.dravedex.simplechat.ui.home.components.widgets.GoodSliderIndicator;
import com.dravedex.simplechat.ui.home.components.widgets.GoodsSpecDialog;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.widgets.DataStateLayout;
import org.privirix.core.widgets.titlebar.DefaultButtonHandler;
import org.privirix.core.widgets.titlebar.TitleBar;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseMvpActivity<HomeContract.GoodsDetailsView, GoodsDetailsPresenter>
        implements HomeContract.GoodsDetailsView {
    /**
     * Scroll offset in pixels (40dp) past which slider videos are paused; on a screen density of 3
     * this is 120 pixels.
     */
    private static final int LIMIT_SIZE_OF_PAUSE_VIDEO = DimensionHelper.dip2px(40f);
    @BindView(R.id.scrollView)
    EnhancedNestScrollView scrollView;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.llContentFrame)
    LinearLayout llContentFrame;

    @BindView(R.id.flDeletedContentFrame)
    FrameLayout flDeletedContentFrame;

    @BindView(R.id.vpDisplay)
    ViewPager vpDisplay;

    @BindView(R.id.indicator)
    GoodSliderIndicator indicator;

    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;

    @BindView(R.id.ivCoinsIcon)
    ImageView ivCoinsIcon;

    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;

    @BindView(R.id.tvGoodsSimpleInfo)
    TextView tvGoodsSimpleInfo;

    @BindView(R.id.tvGoodsEnsureService)
    TextView tvGoodsEnsureService;

    @BindView(R.id.tvExchange)
    TextView tvExchange;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Last reply from the presenter: null before loading finishes, and also when the reply reports
     * the item as gone.
     */
    private ShopGoodsDetailsBean goodsDetails;
    /**
     * One fragment per slider entry, built in updateGoodsDisplay; stays null when the item has no
     * slider images, which the scroll listener checks.
     */
    private List<GoodsSliderFragment> sliderFragments;
    /**
     * The id, mid and ad_id are passed unchanged to the presenter; mid and ad_id may be null.
     */
    private String id;
    public String mid;
    public String ad_id;

    /**
     * Puts null mid and ad_id extras, so init reads them back as null.
     */
    public static void start(Context context, String id) {
        start(context, id, null, null);
    }

    /**
     * The extra keys must match the ones init reads.
     */
    public static void start(Context context, String id, String mid, String ad_id) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("mid", mid);
        intent.putExtra("ad_id", ad_id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        requestTranslucentStatusBar(Color.TRANSPARENT, true);
        id = getIntent().getStringExtra("id");
        mid = getIntent().getStringExtra("mid");
        ad_id = getIntent().getStringExtra("ad_id");

        // A deep-link URI overrides the extras only when its product_id is not blank, and then mid
        // and ad_id also come from the URI even if they are absent there. For example,
        // ?product_id=7 with a mid extra set leaves mid null.
        Uri data = getIntent().getData();
        if (data != null) {
            LogHelper.e(data);
            String product_id = data.getQueryParameter("product_id");
            String mid = data.getQueryParameter("mid");
            String ad_id = data.getQueryParameter("ad_id");


            if (!TextHelper.isEmptyAfterTrim(product_id)) {
                this.id = product_id;
                this.mid = mid;
                this.ad_id = ad_id;
            }
        }

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        // Fires on every scroll event above the threshold, not only when it is crossed;
        // notifyPauseVideo skips fragments that are not playing.
        scrollView.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > LIMIT_SIZE_OF_PAUSE_VIDEO) {
                if (sliderFragments != null) {
                    for (GoodsSliderFragment sliderFragment : sliderFragments) {
                        sliderFragment.notifyPauseVideo();
                    }
                }
            }
        });

        stateLayout.setOnTryAgainListener(() -> initData());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The right title-bar button opens the share dialog, and it is ignored until details have
        // loaded.
        titleBar.setButtonHandler(new DefaultButtonHandler(this) {
            @Override
            public void onRightClick(View v) {
                if (goodsDetails == null) {
                    return;
                }

                ShareDialog shareDialog = new ShareDialog.Builder(GoodsDetailsActivity.this)
                        .setCallback((dialog, item) -> {
                            dialog.dismiss();
                            UMWeb web = new UMWeb(goodsDetails.share_url);
                            web.setTitle(goodsDetails.name);
                            web.setThumb(new UMImage(GoodsDetailsActivity.this, goodsDetails.image));
                            web.setDescription(goodsDetails.info);
                            new ShareAction(GoodsDetailsActivity.this)
                                    .withMedia(web)
                                    .setPlatform(item.media)
                                    .share();
                        })
                        .build();
                shareDialog.show();

            }
        });
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getData();
    }

    @NonNull
    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    private void getData() {
        // The reply comes back through onGetGoodsDetails, onTimeout or onNoNetwork.
        getPresenter().getGoodsDetails(id, mid, ad_id);
    }

    @OnClick(R.id.tvExchange)
    void tvExchange() {
        // The action runs only after UserManager's login check, and the null check sits inside it
        // so it sees goodsDetails at the time the action runs.
        UserManager.instance().doThingsWidthLogin(this, () -> {
            if (goodsDetails == null) {
                return;
            }
            new GoodsSpecDialog(this, goodsDetails)
                    .setCallback((dialog, specName, specId, isCoin) -> {
                        dialog.dismiss();
                        // The order uses product_id, mid and ad_id from the reply, not the fields
                        // read in init, plus the spec chosen in the dialog.
                        ConfirmOrderActivity.start(GoodsDetailsActivity.this,
                                OrderParamBundle.create(goodsDetails.product_id, specId, specName, goodsDetails.mid, goodsDetails.ad_id));
                    }).show();
        });
    }

    @OnClick(R.id.tvService)
    void tvService() {
        // Does nothing until details are loaded; the chat target is the reply's im_account.
        if (goodsDetails != null) {
            PersonManagerUtils.startChatActivity(this, goodsDetails.im_account, "客服");
        }
    }

    @Override
    public void onGetGoodsDetails(@Nullable ShopGoodsDetailsBean goodsDetails) {
        // The content layout is shown first in both branches; a null reply hides the item content
        // and shows the deleted frame instead.
        stateLayout.showContentLayout();
        this.goodsDetails = goodsDetails;

        if (goodsDetails == null) {
            llContentFrame.setVisibility(View.GONE);
            flDeletedContentFrame.setVisibility(View.VISIBLE);
            return;
        }
        updateGoodsDisplay();
    }

    /**
     * Type 1 shows the price as is with the coin icon; any other type relabels the button to
     * buy-now and adds a yuan sign, so price "99" shows as "￥99". The pager is built only for a
     * non-empty slider list, and its offscreen limit equals the page count so every page stays
     * created and can be paused by the scroll listener.
     */
    private void updateGoodsDisplay() {
        tvGoodsTitle.setText(goodsDetails.name);
        if (goodsDetails.type == 1) {
            ivCoinsIcon.setVisibility(View.VISIBLE);
            tvGoodsPrice.setText(goodsDetails.price);
        } else {
            tvExchange.setText("立即购买");
            ivCoinsIcon.setVisibility(View.GONE);
            tvGoodsPrice.setText(String.format("￥%s", goodsDetails.price));
        }
        tvGoodsSimpleInfo.setText(goodsDetails.info);
        tvGoodsEnsureService.setText(goodsDetails.ensure);
        webView.loadUrl(goodsDetails.detail_url);
        if (!ArrayUtils.isNullOrEmpty(goodsDetails.slider_image)) {
            sliderFragments = new ArrayList<>();
            for (ShopGoodsSliderBean sliderBean : goodsDetails.slider_image) {
                sliderFragments.add(GoodsSliderFragment.newInstance(sliderBean));
            }
            vpDisplay.setOffscreenPageLimit(sliderFragments.size());
            vpDisplay.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), sliderFragments));
            indicator.setupWithViewPager(vpDisplay);
        }
    }


    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed, detached from its parent and its field nulled; the null check
        // keeps this from running twice.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            ViewGroup textViewParent = (ViewGroup) webView.getParent();
            if (textViewParent != null) {
                textViewParent.removeView(webView);
            }
            this.webView = null;
        }
    }
}
