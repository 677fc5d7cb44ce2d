/*
 * Shows a list of image URLs, passed in the intent, as swipeable full-screen pages, with a
 * "current/total" counter. Each URL gets its own BrowseImageFragment in a fragment pager. The save
 * button asks the fragment on the current page to write its loaded bitmap to storage.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.BaseActivity;

public class BrowseImageActivity extends BaseActivity
{
    private static final String EXTRA_PICTURE_LIST = "picture_list";

    private static final String EXTRA_SELECT_POSITION = "select_position";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tvPage)
    TextView mTvPage;

    private ArrayList<String> mPictureList;

    private List<BrowseImageFragment> mImageFragments;

    /**
     * The list and the starting index travel as intent extras that initData reads back.
     */
    public static void start(Context context, ArrayList<String> pictureList, int index)
    {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_PICTURE_LIST, pictureList);
        intent.putExtra(EXTRA_SELECT_POSITION, index);
        context.startActivity(intent);
    }

    @Override
    protected void init()
    {
        requestTranslucentStatusBar(0, false);

    }

    @Override
    protected void initView()
    {
        getWindow().setNavigationBarColor(Color.BLACK);
    }

    @Override
    protected void initData()
    {
        // The list extra must be present; the loop below dereferences it directly.
        mPictureList = getIntent().getStringArrayListExtra(EXTRA_PICTURE_LIST);
        int index = getIntent().getIntExtra(EXTRA_SELECT_POSITION, 0);
        mImageFragments = new ArrayList<>();
        for (String url : mPictureList)
            mImageFragments.add(BrowseImageFragment.newInstance(url));
        // The counter starts at 1/N; when the index is not 0, setCurrentItem below fires
        // onPageSelected, which corrects it.
        mTvPage.setText(String.format("%s/%s", 1, mPictureList.size()));
        // The limit equals the page count, so every fragment stays alive and keeps its loaded
        // bitmap while the user swipes.
        mViewPager.setOffscreenPageLimit(mImageFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                // Shows the selected page as 1-based; for example, page 2 of 5 reads "3/5".
                mTvPage.setText(String.format("%s/%s", mViewPager.getCurrentItem() + 1, mImageFragments.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
        // The listener is added before the adapter and the initial jump, so that jump updates the
        // counter.
        mViewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), mImageFragments));
        // Passing false jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(index, false);
    }

    @OnClick(R.id.tvSavePic)
    void tvSavePic()
    {
        // An empty list has no current fragment, so the get call below would fail.
        if (mImageFragments.size() == 0)
            return;
        BrowseImageFragment currentFragment = mImageFragments.get(mViewPager.getCurrentItem());
        currentFragment.savePicture();
    }

    @Override
    protected int setContentLayoutRes()
    {
        return R.layout.browse_image_display;
    }
}
