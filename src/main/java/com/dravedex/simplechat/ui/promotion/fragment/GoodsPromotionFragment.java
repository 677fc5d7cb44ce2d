/*
 * Hosts four GoodsChildPromotionFragment pages in a ViewPager under a scrolling tab strip.
 * initView builds the tab titles and one child per title, giving child i the requestType i+1, then
 * connects the strip to the pager. After the first page selection, moving to a page tells that
 * child to reload from page 1. pushType picks the starting tab.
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

public class GoodsPromotionFragment extends BaseFragment {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_fragment)
    ViewPager vp_fragment;
    /**
     * True until the first page selection or tab tap; that first event only clears the flag, and
     * only later events trigger a reload.
     */
    private boolean isFirst = true;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Only "1" and "2" change the starting tab; it is set through getInstance.
     */
    private String pushType;

    public static GoodsPromotionFragment getInstance(String pushType) {
        GoodsPromotionFragment goodsPromotionFragment = new GoodsPromotionFragment();
        goodsPromotionFragment.pushType = pushType;
        return goodsPromotionFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initVp();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.goods_promotion_fragment_layout;
    }

    @Override
    protected void init() {

    }

    private void initVp() {
        // Title order fixes each child's requestType: under review is 1, not passed is 2,
        // promoting is 3 and taken down is 4.
        mTitles.add("审核中");
        mTitles.add("未通过");
        mTitles.add("推广中");
        mTitles.add("已下架");
        for (int i = 0; i < mTitles.size(); i++) {
            fragments.add(GoodsChildPromotionFragment.getInstance(i + 1));
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        // A limit equal to the tab count keeps all four children created while the user swipes
        // between them.
        vp_fragment.setOffscreenPageLimit(mTitles.size());
        vp_fragment.setAdapter(adapter);
        vp_fragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each child already loads page 1 in its own init, so the first selection, for
                // example the one caused by a pushType jump, does not reload it.
                if (!isFirst) {
                    refresh(position);
                } else {
                    isFirst = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        initMagicIndicator();
        // "1" opens tab 1 and "2" opens tab 2; any other value stays on tab 0. The jump itself
        // counts as the first selection.
        if (pushType != null) {
            if ("1".equals(pushType)) {
                vp_fragment.setCurrentItem(1);
            } else if ("2".equals(pushType)) {
                vp_fragment.setCurrentItem(2);
            }
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragments list, so titles and pages stay in step.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(mTitles.get(index));
                commonPagerTitleView.setTextSize(13);
                commonPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the tab that is already shown does nothing.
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

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#FFCC00"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the strip's highlight following pager swipes.
        ViewPagerHelper.bind(magicIndicator, vp_fragment);
    }

    public void refresh(int position) {
        // The cast holds because initVp fills fragments only with GoodsChildPromotionFragment
        // instances.
        GoodsChildPromotionFragment goodsChildPromotionFragment = (GoodsChildPromotionFragment) fragments.get(position);
        goodsChildPromotionFragment.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ViewPager getVp_fragment() {
        return vp_fragment;
    }
}
