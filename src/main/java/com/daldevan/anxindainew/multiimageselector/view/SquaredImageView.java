/*
 * An ImageView that runs normal measuring and then sets its height to its measured width, so it
 * measures as a square.
 */
package com.daldevan.anxindainew.multiimageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquaredImageView extends ImageView {

	public SquaredImageView(Context context) {
		super(context);
	}

	public SquaredImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = this.getMeasuredWidth();
		// A grid column width of 240 yields 240x240; whatever height super.onMeasure computed from
		// the drawable or spec is dropped.
		setMeasuredDimension(width, width);
	}

}
