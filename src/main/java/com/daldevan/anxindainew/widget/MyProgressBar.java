/*
 * Draws the stock horizontal progress bar, then draws an optional marker drawable centred on the
 * point the progress has reached. The marker is clamped so it never leaves the view.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with a marker drawable that rides on the end of the progress.
 */
public class MyProgressBar extends ProgressBar {

	private Drawable indicator;

	public MyProgressBar(Context context) {
		this(context, null);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		// Passes the platform horizontal style as the default style attribute, giving a bar rather
		// than a spinner.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public void setDrawableIndicator(Drawable indicator) {
		this.indicator = indicator;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (indicator == null || getMax() <= 0) {
			return;
		}
		// A drawable with no intrinsic size is drawn as a square as tall as the bar.
		int width = indicator.getIntrinsicWidth() > 0 ? indicator.getIntrinsicWidth() : getHeight();
		int height = indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight()
				: getHeight();
		int track = getWidth() - getPaddingLeft() - getPaddingRight();
		// Centres the marker on the progress end, e.g. padding 10, track 400 and progress 50 of
		// 100 give 210 - width/2.
		int left = getPaddingLeft() + track * getProgress() / getMax() - width / 2;
		// Keeps the marker inside the view at 0 and full progress.
		left = Math.max(0, Math.min(getWidth() - width, left));
		int top = (getHeight() - height) / 2;
		indicator.setBounds(left, top, left + width, top + height);
		indicator.draw(canvas);
	}
}
