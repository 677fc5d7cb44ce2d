package com.dravedex.simplechat.ui.chat.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages in and out while paging.
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * Position is the page's offset from the centre in page widths, so 0 is fully shown and -1 or
     * 1 is one page off; alpha falls linearly, e.g. 0.25 gives 0.75.
     */
    @Override
    public void transformPage(View page, float position) {
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0f);
        } else if (position < 0f) { // [-1,0)
            // Fade in while moving towards the center from the left
            page.setAlpha(position + 1f);
        } else if (position < 1f) { // [0,1)
            // Fade out while moving to the right
            page.setAlpha(1f - position);
        } else { // [1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
