package com.dravedex.simplechat.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.google.android.material.tabs.TabLayout;

public class Home1Fragment_ViewBinding implements Unbinder {
    private Home1Fragment target;

    public Home1Fragment_ViewBinding(Home1Fragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home1TabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home1ViewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        Home1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
