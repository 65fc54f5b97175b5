package com.lorvarix.mobile.mobile.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The backdrop behind the picker panel: it keeps every touch it gets, so none reaches the list
 * below.
 */
public class NoTouchLinearLayout extends LinearLayout {

	public NoTouchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
