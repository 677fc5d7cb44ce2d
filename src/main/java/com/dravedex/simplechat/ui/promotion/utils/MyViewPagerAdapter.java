package com.dravedex.simplechat.ui.promotion.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import org.privirix.core.adapter.GeneralFragmentPagerAdapter;

/**
 * Pager adapter of the promotion status tabs: one fragment per titled page.
 */
public class MyViewPagerAdapter extends GeneralFragmentPagerAdapter {

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
