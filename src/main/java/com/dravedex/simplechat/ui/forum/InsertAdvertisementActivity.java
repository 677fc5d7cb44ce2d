/*
 * A screen for choosing an advertisement from fixed categories. A RecyclerView shows four category
 * titles. A ViewPager holds one InsertAdvertisementItemFragment per category, and titles and pages
 * are matched by position. Selecting a title switches the pager to the page at the same index,
 * with no animation.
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
import com.dravedex.simplechat.ui.forum.components.presenter.InsertAdvertisementPresenter;

import java.util.Arrays;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;

public class InsertAdvertisementActivity extends BaseMvpActivity<ForumContract.InsertAdvertisementView, InsertAdvertisementPresenter> implements ForumContract.InsertAdvertisementView{

    public static void start(Context context){
        context.startActivity(new Intent(context, InsertAdvertisementActivity.class));
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private SelectionAdapter<String> selectionAdapter;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_insert_advertisement;
    }

    @Override
    protected InsertAdvertisementPresenter createPresenter() {
        return new InsertAdvertisementPresenter();
    }

    @Override
    protected void initView() {
        // These titles and the fragments below must stay the same length and in the same order,
        // because index i of one is page i of the other.
        List<String> categoryTitles = Arrays.asList("推荐", "表单提交", "APP下载", "单页");

        // Each fragment receives its code string as is, as its categoryType.
        List<InsertAdvertisementItemFragment> fragments = Arrays.asList(
                InsertAdvertisementItemFragment.newInstance("0"),
                InsertAdvertisementItemFragment.newInstance("3"),
                InsertAdvertisementItemFragment.newInstance("2"),
                InsertAdvertisementItemFragment.newInstance("4")
        );
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        (selectionAdapter = new SelectionAdapter<String>(this, R.layout.item_insert_goods_category, categoryTitles, 100) {
            @Override
            protected void onBindData(ViewHolder holderNoUse, int position, String item, boolean isActive, boolean isSelected) {
                // The active row is drawn with a filled background and dark text; inactive rows
                // are transparent with white text.
                holderNoUse.itemView.setBackgroundColor(isActive ? 0xFFFFCC00 : 0x00000000);
                holderNoUse.textColor(R.id.tvTitle, isActive ? 0xFF000000 : 0xFFFFFFFF);
                holderNoUse.text(R.id.tvTitle, item);
            }
        }).setOnSelectionChangedListener(new SelectionAdapter.OnSelectionChangedListener<String>() {
            @Override
            public void onSingleSelectionChanged(String item, int position, boolean was) {
                // The page changes only when the listener reports was as true. Passing false to
                // setCurrentItem skips the scroll animation.
                if (was)
                    viewPager.setCurrentItem(position, false);
            }
        });
        // With the limit set to the page count, all four fragments stay alive, so switching tabs
        // does not rebuild them or reload their data.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Selects the first title before the list is attached, so the first category is active
        // from the start.
        selectionAdapter.setSingleSelection(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectionAdapter);
    }

    @Override
    protected void initData() {

    }

}
