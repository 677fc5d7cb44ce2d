/*
 * A ViewPager whose swipe paging is switched off until setCanScroll(true) is called. When paging
 * is off, the pager neither intercepts nor handles touch events, so its children still receive
 * them.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager
{
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		this(context, null);
	}
	/**
	 * False by default, so a newly created pager ignores swipes.
	 */
	private boolean canScroll=false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!canScroll)return false;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!canScroll)return false;
		else
		return super.onTouchEvent(ev);
	}

	public void setCanScroll(boolean isCan){
		canScroll=isCan;
	}

}
