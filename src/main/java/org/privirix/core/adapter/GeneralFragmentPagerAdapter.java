/*
 * FragmentPagerAdapter over a list of fragments, with optional page titles from a parallel list;
 * notifyTitle replaces one title and calls notifyDataSetChanged so observers of the adapter
 * refresh.
 */
package org.privirix.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GeneralFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mBaseFragmentList;
    private List<String> mTitles;

    public GeneralFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mBaseFragmentList = fragments;
    }

    public GeneralFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mBaseFragmentList = fragments;
        mTitles = titles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles list or an index past its end yields an empty title instead of an
        // exception, so there may be fewer titles than fragments.
        if (mTitles == null || mTitles.size() <= position) return "";
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mBaseFragmentList.size();
    }

    public void notifyTitle(int position, String title) {

        // Out-of-range positions are ignored without any change or notification.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }

        mTitles.set(position, title);

        notifyDataSetChanged();
    }
}
