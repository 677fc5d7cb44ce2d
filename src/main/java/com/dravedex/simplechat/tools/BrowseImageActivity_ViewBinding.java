/*
 * Butter Knife binding for BrowseImageActivity. It assigns the pager and page-counter fields from
 * the inflated views and routes save-button clicks to tvSavePic. unbind nulls those fields and
 * detaches the click listener.
 */
package com.dravedex.simplechat.tools;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class BrowseImageActivity_ViewBinding implements Unbinder
{
    private BrowseImageActivity target;

    private View tvSavePicView;

    @UiThread
    public BrowseImageActivity_ViewBinding(BrowseImageActivity target)
    {
        // With no explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowseImageActivity_ViewBinding(final BrowseImageActivity target, View source)
    {
        this.target = target;

        // A missing view or one of the wrong type makes these lookups throw instead of leaving the
        // field null.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'mTvPage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvSavePic, "method 'tvSavePic'");
        // The view is kept so that unbind can later remove its listener.
        tvSavePicView = view;
        // The debouncing listener drops a click that follows another too closely, so one tap saves
        // at most once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.tvSavePic();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BrowseImageActivity target = this.target;
        // A second unbind call throws, since target was already nulled.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTvPage = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        tvSavePicView.setOnClickListener(null);
        tvSavePicView = null;
    }
}
