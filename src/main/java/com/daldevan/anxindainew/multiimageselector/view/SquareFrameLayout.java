/*
 * A FrameLayout that forces its measured height to equal its measured width, so its children sit
 * in a square sized by the width the parent allows.
 */
package com.daldevan.anxindainew.multiimageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义界面--正方形的FrameLayout
 */
public class SquareFrameLayout extends FrameLayout {

	public SquareFrameLayout(Context context) {
		super(context);

	}

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Reusing the measured width for both sides discards the height the parent offered; a
		// width of 300 gives a 300x300 box. Children were already measured inside super with the
		// original height spec, not the squared one.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
