/*
 * Wraps ViewPager so that touch paging can be switched off. While pagingEnabled is false, both
 * touch handlers return false without calling the parent, so swipes neither move the pager nor are
 * taken from child views.
 */
package com.cydevel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off, so pages change only through setCurrentItem.
 */
public class SwipeDetector extends ViewPager {

	private boolean pagingEnabled = true;

	public SwipeDetector(Context context) {
		super(context);
	}

	public SwipeDetector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}
}
