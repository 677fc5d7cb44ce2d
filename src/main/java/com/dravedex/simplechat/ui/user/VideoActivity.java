/*
 * Shows the activity_video layout and nothing else, because every lifecycle hook is empty.
 */
package com.dravedex.simplechat.ui.user;

import com.dravedex.simplechat.R;

import org.privirix.core.base.BaseActivity;

public class VideoActivity extends BaseActivity {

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
    protected int setContentLayoutRes() {
        return R.layout.activity_video;
    }
}
