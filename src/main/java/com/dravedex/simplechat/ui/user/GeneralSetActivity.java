/*
 * Settings hub that opens one of three sub-screens, for font size, chat background or the emoji
 * list, depending on which row was tapped; it keeps no state and needs no setup beyond its layout.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dravedex.simplechat.R;

import org.privirix.core.base.BaseActivity;

/**
 * 通用设置页面
 */
public class GeneralSetActivity extends BaseActivity {

    @OnClick({R.id.font_size_set_rela,R.id.chat_bg_set_rela,R.id.emoj_set_rela})
    public void OnViewClicked(View view){
        // Each row id maps to exactly one activity; any other id matches no case and does nothing.
        switch (view.getId()){
            case R.id.font_size_set_rela:
                startActivity(new Intent(this,FontSizeSetActivity.class));
                break;
            case R.id.chat_bg_set_rela:
                startActivity(new Intent(this,ChatBackGroundActivity.class));
                break;
            case R.id.emoj_set_rela:
                startActivity(new Intent(this,EmojListActivity.class));
                break;
        }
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
    protected int setContentLayoutRes() {
        return R.layout.activity_general_set;
    }
}
