/*
 * Builds a tab strip and a pager of InsertGoodsItemFragment pages, one for each sub-category
 * passed to newInstance. The sub-categories travel through the arguments as "name,id" strings.
 * onCreate restores them, and lazyLoadData splits each one into a styled tab showing the name and
 * a page for the id. Selecting a tab moves the pager, and changing the page selects the matching
 * tab, so the two stay in step both ways.
 */
package com.dravedex.simplechat.ui.forum;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.TabHelper;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.InsertGoodsSubPresenter;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.tools.ArrayUtils;

public class InsertGoodsSubFragment extends BaseMvpFragment<ForumContract.InsertGoodsSubView, InsertGoodsSubPresenter> implements ForumContract.InsertGoodsSubView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Entries have the form "name,id", as built in newInstance. The field is null if no arguments
     * were set.
     */
    List<String> categoriesInfo;

    /**
     * 使用categories类型初始化Fragment
     *
     * @return A new instance of fragment InsertGoodsSubFragment.
     */
    public static InsertGoodsSubFragment newInstance(List<GoodsClassfyBean.ChildrenBean> categories) {
        InsertGoodsSubFragment fragment = new InsertGoodsSubFragment();
        Bundle args = new Bundle();
        // Each child is flattened to "cate_name,id" so the list fits in the Bundle as strings. The
        // cast is needed because putStringArrayList takes an ArrayList.
        args.putStringArrayList("subCategories", (ArrayList<String>) ArrayUtils.listToList(categories, s -> s.getCate_name() + "," + s.getId()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoriesInfo = getArguments().getStringArrayList("subCategories");
        }
    }

    @Override
    protected void lazyLoadData() {
        List<String> categories = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < categoriesInfo.size(); i++) {
            // For "Shoes,17", info[0] is "Shoes", the tab title, and info[1] is "17", the id
            // handed to the page fragment.
            String[] info = categoriesInfo.get(i).split(",");
            categories.add(info[0]);
            fragments.add(InsertGoodsItemFragment.newInstance(info[1]));
            // Tab i and fragment i are added in the same pass, so tab positions match page
            // indexes; both listeners rely on this.
            tabLayout.addTab(TabHelper.newInstance().createTab(tabLayout, R.layout.item_insert_goods_sub_category, categories.get(i), new TabHelper.TabListener<String>() {
                @Override
                public void onBindData(TabLayout.Tab tab, TabHelper helper, String itemData) {
                    helper.text(R.id.tvTitle, itemData);
                }

                @Override
                public void onSelect(TabLayout.Tab tab, TabHelper helper) {
                    helper.textColor(R.id.tvTitle, Color.BLACK);
                    helper.background(R.id.tvTitle, R.drawable.bg_investigate_confirm_btn);

                    // The pager follows the tab by position.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onUnSelect(TabLayout.Tab tab, TabHelper helper) {
                    // Restores the unselected text color and removes the background set in
                    // onSelect.
                    helper.textColor(R.id.tvTitle, 0xFF989EB4);
                    helper.background(R.id.tvTitle, 0);
                }
            }));
        }
        // The limit equals the page count, so every page stays alive and none reloads when the
        // user swipes back.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs onSelect, which restyles the tabs and calls
                // setCurrentItem on the page already shown.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_insert_goods_sub;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected InsertGoodsSubPresenter createPresenter() {
        return new InsertGoodsSubPresenter();
    }
}
