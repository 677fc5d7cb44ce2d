/*
 * Shows four status tabs of promotions, each backed by its own child list fragment, switched by
 * swiping the ViewPager or tapping a title in the MagicIndicator strip. initView fills the titles
 * and child fragments, hands them to the pager, wires the indicator and, if a pushType was given,
 * jumps to a starting tab. Selecting a tab, by swipe or tap, asks that child to refresh, except
 * for the very first selection, which the isFirst flag lets through without a refresh.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.promotion.utils.MyViewPagerAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.BaseFragment;

public class AdvertisePromotionFragment extends BaseFragment {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_fragment)
    ViewPager vp_fragment;

    /**
     * Stores pushType on the new instance; initVp reads it once to choose the starting tab, and
     * null leaves the first tab showing.
     */
    public static AdvertisePromotionFragment getInstance(String pushType) {
        AdvertisePromotionFragment fragment = new AdvertisePromotionFragment();
        fragment.pushType = pushType;
        return fragment;
    }

    /**
     * Child fragments and their tab titles are kept index-aligned, so one tab index picks both a
     * title and a child; refresh casts entries of fragments back to
     * AdvertiseChildPromotionFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    private String pushType;
    // 第一次选中页面时不刷新
    private boolean isFirst = true;

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.goods_promotion_fragment_layout;
    }

    @Override
    protected void initView() {
        initVp();
    }

    private void initVp() {
        mTitles.add("审核中");
        mTitles.add("未通过");
        mTitles.add("推广中");
        mTitles.add("已下架");

        // Each child gets a 1-based number, so tab 0 gets 1 and the last of the four gets 4.
        for (int i = 0; i < mTitles.size(); i++) {
            fragments.add(AdvertiseChildPromotionFragment.getInstance(i + 1));
        }
        MyViewPagerAdapter fragmentAdapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        // The offscreen limit equals the page count, so all four pages stay created while the user
        // switches tabs.
        vp_fragment.setOffscreenPageLimit(mTitles.size());
        vp_fragment.setAdapter(fragmentAdapter);

        vp_fragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first selection only clears the flag; later ones refresh the newly shown
                // child. A pushType jump below is itself a selection, so it uses up the flag.
                if (!isFirst) {
                    refresh(position);
                } else {
                    isFirst = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initMagicIndicator();
        // "3" opens the second tab (index 1) and "4" the third (index 2); any other value keeps
        // index 0. This runs after the listener is added, so the jump goes through onPageSelected.
        if (pushType !=null) {
            if ("3".equals(pushType)) {
                vp_fragment.setCurrentItem(1);
            } else if ("4".equals(pushType)) {
                vp_fragment.setCurrentItem(2);
            }
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragments while titles come from mTitles, so both lists
                // must keep the same size.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // 配置
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(13);

                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab already shown does nothing. Otherwise setCurrentItem
                        // also fires onPageSelected on the pager listener, and this handler then
                        // applies the same isFirst check itself.
                        if (index == vp_fragment.getCurrentItem()) {
                            return;
                        }
                        vp_fragment.setCurrentItem(index);
                        if (!isFirst) {
                            refresh(index);
                        } else {
                            isFirst = false;
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#FFCC00"));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection events, so its
        // highlight matches the current page.
        ViewPagerHelper.bind(magicIndicator, vp_fragment);
    }


    private void refresh(int index) {
        // The cast holds because initVp puts only AdvertiseChildPromotionFragment instances into
        // fragments.
        AdvertiseChildPromotionFragment promotionFragment = (AdvertiseChildPromotionFragment) fragments.get(index);
        promotionFragment.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
