/*
 * A screen for choosing goods, whose categories are loaded from the presenter. initData shows the
 * loading state and requests the categories. onGetGoodsCategories then builds one
 * InsertGoodsSubFragment per category from its children, plus a matching list of titles. Selecting
 * a title moves the ViewPager to the page at the same index. If there is no network or the request
 * times out, the error layout is shown, and its try-again action runs initData again.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.InsertGoodsPresenter;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;

public class InsertGoodsActivity extends BaseMvpActivity<ForumContract.InsertGoodsView, InsertGoodsPresenter> implements ForumContract.InsertGoodsView{

    public static void start(Context context){
        context.startActivity(new Intent(context, InsertGoodsActivity.class));
    }

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private SelectionAdapter<String> selectionAdapter;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_insert_goods;
    }

    @Override
    protected InsertGoodsPresenter createPresenter() {
        return new InsertGoodsPresenter();
    }

    @Override
    protected void initView() {
        // Try-again runs the same path as the first load, loading state included.
        stateLayout.setOnTryAgainListener(this::initData);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getPresenter().getGoodsCategories();
    }

    @Override
    public void onGetGoodsCategories(List<GoodsClassfyBean> results) {
        // Switches to the content layout before building the pages from the results.
        stateLayout.showContentLayout();
        List<String> categoryTitles = new ArrayList<>();
        List<InsertGoodsSubFragment> fragments = new ArrayList<>();
        // Titles and fragments are added in the same loop, so index i of each refers to the same
        // category.
        for(GoodsClassfyBean bean: results){
            fragments.add(InsertGoodsSubFragment.newInstance(bean.getChildren()));
            categoryTitles.add(bean.getCate_name());
        }
        // Each result builds a new pager adapter and a new selection adapter, so a successful
        // retry replaces anything built before.
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        (selectionAdapter = new SelectionAdapter<String>(this, R.layout.item_insert_goods_category, categoryTitles, 100) {
            @Override
            protected void onBindData(ViewHolder holderNoUse, int position, String item, boolean isActive, boolean isSelected) {
                holderNoUse.itemView.setBackgroundColor(isActive ? 0xFFFFCC00 : 0x00000000);
                holderNoUse.textColor(R.id.tvTitle, isActive ? 0xFF000000 : 0xFFFFFFFF);
                holderNoUse.text(R.id.tvTitle, item);
            }
        }).setOnSelectionChangedListener(new SelectionAdapter.OnSelectionChangedListener<String>() {
            @Override
            public void onSingleSelectionChanged(String item, int position, boolean was) {
                // The page changes only when the listener reports was as true; the false argument
                // skips the scroll animation.
                if (was)
                    viewPager.setCurrentItem(position, false);
            }
        });
        // Keeps every category page alive, so switching tabs does not recreate its fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Selects the first category before the list is attached, so the first title and first
        // page match.
        selectionAdapter.setSingleSelection(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectionAdapter);
    }

    @Override
    public void onNoNetwork() {
        // Both failure callbacks show the same error layout, and its try-again action reloads
        // through initData.
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }
}
