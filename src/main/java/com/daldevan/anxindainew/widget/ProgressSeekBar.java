/*
 * Draws the seek bar, then draws its progress as an integer percentage. The text is placed at the
 * point along the track the progress has reached, shifted by the configurable padding, offset and
 * margin.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that writes its progress in percent on the thumb.
 */
public class ProgressSeekBar extends SeekBar {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	/**
	 * Text padding moves the text by half the left/right or top/bottom difference rather than
	 * resizing anything.
	 */
	private int paddingBottom;
	private int offsetX;
	private int offsetY;
	private int marginX;
	private int marginY;

	public ProgressSeekBar(Context context) {
		this(context, null);
	}

	public ProgressSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setTextSize(int size) {
		textPaint.setTextSize(size);
		invalidate();
	}

	public void setTextPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		invalidate();
	}

	public void setTextOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
		invalidate();
	}

	public void setTextMargin(int x, int y) {
		marginX = x;
		marginY = y;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getMax() <= 0) {
			return;
		}
		// Integer arithmetic truncates, e.g. progress 37 of 200 gives 18%.
		String text = getProgress() * 100 / getMax() + "%";
		int track = getWidth() - getPaddingLeft() - getPaddingRight();
		// Follows the progress fraction of the track between the view's own paddings; offset and
		// margin both simply add pixels.
		float x = getPaddingLeft() + (float) track * getProgress() / getMax()
				+ (paddingLeft - paddingRight) / 2f + offsetX + marginX;
		// Centres the text vertically on the view, as with any baseline placed by ascent and
		// descent.
		float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
				+ (paddingTop - paddingBottom) / 2f + offsetY + marginY;
		canvas.drawText(text, x, y, textPaint);
	}
}
