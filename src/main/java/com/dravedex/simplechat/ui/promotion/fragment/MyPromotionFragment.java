/*
 * Shows two pages in a ViewPager, goods promotion first and advertise promotion second, both built
 * with the same pushType. The tab strip comes from the caller through getInstance rather than from
 * this layout, and it is wired to the pager only when one was given. A non-null pushType picks the
 * opening page.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.IndicatorCommonAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.BaseFragment;

public class MyPromotionFragment extends BaseFragment {

    private String pushType;
    @BindView(R.id.vp_fragment)
    ViewPager vp_fragment;
    /**
     * Not bound from the layout; it is whatever the caller passed to getInstance, and it may be
     * null.
     */
    MagicIndicator magicIndicator;
    private List<Fragment> fragments = new ArrayList<>();

    public static MyPromotionFragment getInstance(MagicIndicator magicIndicator, String pushType) {
        MyPromotionFragment promotionFragment = new MyPromotionFragment();
        promotionFragment.magicIndicator = magicIndicator;
        promotionFragment.pushType = pushType;
        return promotionFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.my_promotion_fragment_layout;
    }

    @Override
    protected void init() {
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initList() {
        fragments.add(GoodsPromotionFragment.getInstance(pushType));
        fragments.add(AdvertisePromotionFragment.getInstance(pushType));
        vp_fragment.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments));
        vp_fragment.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());//上面的indicator指示器
        // Adjust mode spreads the two titles across the full strip width.
        commonNavigator.setAdjustMode(true);

        IndicatorCommonAdapter commonAdapter = new IndicatorCommonAdapter(Arrays.asList(new String[]{"商品推广", "广告推广"}));//添加指示器标题
        commonAdapter.setIndicatorOffset(24).
                setMinimumTextScale(0.9f).
                setTextSize(16).
                setDefaultColor(Color.parseColor("#FFFFFF")).
                setSelectedColor(Color.parseColor("#FFFFFF")).
                setIndicatorColor(Color.parseColor("#FFFFFF"));
        commonNavigator.setAdapter(commonAdapter);
        // Tapping a tab moves the pager to it, and the binding below moves the highlight when the
        // user swipes.
        commonAdapter.setOnTabClickListener(position -> vp_fragment.setCurrentItem(position));
        if (magicIndicator != null) {
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, vp_fragment);
        }
        // "1" or "2" opens the goods page, where GoodsPromotionFragment then picks its own
        // sub-tab; any other non-null value opens the advertise page.
        if (pushType != null) {
            if ("1".equals(pushType) || "2".equals(pushType)) {
                vp_fragment.setCurrentItem(0);
            } else {
                vp_fragment.setCurrentItem(1);
            }
        }
    }
}
