/*
 * A fragment that only supplies promote_data_fragment_layout as its layout; its init, initData and
 * initView hooks do nothing, so the screen shows whatever that layout holds.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import com.dravedex.simplechat.R;

import org.privirix.core.base.BaseFragment;

public class PromoteDataFragment extends BaseFragment {

    public static PromoteDataFragment getInstance(){
        PromoteDataFragment promoteDataFragment = new PromoteDataFragment();
        return promoteDataFragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.promote_data_fragment_layout;
    }
}
