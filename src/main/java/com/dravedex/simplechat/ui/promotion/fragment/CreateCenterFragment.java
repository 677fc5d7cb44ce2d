/*
 * Fragment that inflates the create-center layout and binds its RecyclerView; every setup hook is
 * empty, so only what the layout defines appears.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;

import org.privirix.core.base.BaseFragment;

public class CreateCenterFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Takes no arguments; each call returns a fresh instance.
     */
    public static CreateCenterFragment getInstance() {
        return new CreateCenterFragment();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.create_center_fragment_layout;
    }

    @Override
    protected void initView() {

    }
}
