/*
 * A LinearLayout that, on each touch-down, asks its ancestors not to intercept the gesture.
 */
package com.valtalia.enews.activities.narticleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ArticleListWrapperLayout extends LinearLayout
{
	public ArticleListWrapperLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	/**
	 * Every other action passes false, so ancestors may intercept again once the down event has
	 * passed.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent pMotionEvent) {
		// keep parents from intercepting while a gesture starts here
		requestDisallowInterceptTouchEvent(pMotionEvent.getAction() == MotionEvent.ACTION_DOWN);
		return super.onInterceptTouchEvent(pMotionEvent);
	}
}
