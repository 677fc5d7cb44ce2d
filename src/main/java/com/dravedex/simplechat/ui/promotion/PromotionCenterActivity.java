/*
 * Hosts three tab pages in one container and swaps them with hide and show, so each page keeps its
 * state once added. The push type from createIntent goes straight to the first page, together with
 * the shared MagicIndicator that only that page shows. select is the single place that changes the
 * visible page, and it also switches between the indicator and the title bar. Submitted forms
 * reach the status lists through EventBus, and this screen is registered from init until
 * onDestroy.
 */
package com.dravedex.simplechat.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.promotion.fragment.AdvertiseChildPromotionFragment;
import com.dravedex.simplechat.ui.promotion.fragment.EarningsFiguresFragment;
import com.dravedex.simplechat.ui.promotion.fragment.GoodsChildPromotionFragment;
import com.dravedex.simplechat.ui.promotion.fragment.MyPromotionFragment;
import com.dravedex.simplechat.ui.promotion.fragment.PromoteDataFragment;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.view.CreatePromotionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.BaseActivity;

/**
 * 推广中心: my promotions (goods / ads by review state), creating one, earnings and data.
 * pushType "1".."4" (review results) opens my promotions on the matching page and tab.
 */
public class PromotionCenterActivity extends BaseActivity {

    /**
     * Key shared by createIntent and initView; both must use it for the push type to arrive.
     */
    private static final String EXTRA_PUSH_TYPE = "pushType";

    private MagicIndicator magicIndicator;
    private TextView titleTv;
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * Index of the shown page. It is -1 before the first select, so that first call hides nothing.
     */
    private int current = -1;

    /**
     * pushType may be null; it is passed on unchanged to the first page.
     */
    public static Intent createIntent(Context context, String pushType) {
        Intent intent = new Intent(context, PromotionCenterActivity.class);
        intent.putExtra(EXTRA_PUSH_TYPE, pushType);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_promotion_center;
    }

    @Override
    protected void init() {
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** A submitted goods or ad form posts these: that page's status lists load again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        // Walks two levels: the pages of the my-promotions fragment, then the list fragments each
        // page holds. Only lists of the kind matching the event refresh, and any other event is
        // ignored.
        for (Fragment page : fragments[0].getChildFragmentManager().getFragments()) {
            for (Fragment list : page.getChildFragmentManager().getFragments()) {
                if (event == EventConfig.REFRESHGOODSLISTSUCCESS && list instanceof GoodsChildPromotionFragment) {
                    ((GoodsChildPromotionFragment) list).refresh();
                } else if (event == EventConfig.REFRESHADLIST && list instanceof AdvertiseChildPromotionFragment) {
                    ((AdvertiseChildPromotionFragment) list).refresh();
                }
            }
        }
    }

    @Override
    protected void initView() {
        magicIndicator = findViewById(R.id.magicIndicator);
        titleTv = findViewById(R.id.title_tv);
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        // tabs and fragments are parallel arrays, where index i of one belongs to index i of the
        // other, and select relies on that.
        tabs = new TextView[]{findViewById(R.id.tab_my_promotion_tv), findViewById(R.id.tab_earnings_tv),
                findViewById(R.id.tab_promote_data_tv)};
        fragments = new Fragment[]{MyPromotionFragment.getInstance(magicIndicator, getIntent().getStringExtra(EXTRA_PUSH_TYPE)),
                EarningsFiguresFragment.getInstance(), PromoteDataFragment.getInstance()};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> select(index));
        }
        // Create opens a dialog rather than a page, so it has no index and leaves current
        // unchanged.
        findViewById(R.id.tab_create_tv).setOnClickListener(v -> new CreatePromotionView(this).show());
        // Called last, once both arrays exist.
        select(0);
    }

    @Override
    protected void initData() {
    }

    private void select(int index) {
        // Tapping the tab already shown does nothing, so no empty transaction is made.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // A page is added only on its first showing; after that it is only shown or hidden.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.promotion_container, fragments[index]);
        }
        // commitNow applies the change at once instead of queuing it, so the tab state below
        // matches what is on screen.
        transaction.show(fragments[index]).commitNow();
        tabs[index].setSelected(true);
        current = index;
        // Tab 0 shows the indicator in place of the title; the other tabs show their own tab text
        // as the title.
        magicIndicator.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        titleTv.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        titleTv.setText(tabs[index].getText());
    }
}
