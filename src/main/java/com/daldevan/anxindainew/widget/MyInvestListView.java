/*
 * ListView that measures against an AT_MOST height of Integer.MAX_VALUE >> 2, so it lays out every
 * row instead of scrolling, then records that height in its own layout params.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class MyInvestListView extends ListView {

	public MyInvestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyInvestListView(Context context) {
		super(context);
	}

	public MyInvestListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

		// Needs layout params already set, as when placed in a parent; later measurement by the
		// parent then uses this exact height.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = getMeasuredHeight();
	}
}
