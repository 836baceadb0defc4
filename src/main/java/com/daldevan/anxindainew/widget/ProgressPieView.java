/*
 * Draws a filled wedge for the clamped progress out of a fixed 100, outlines it with a ring, then
 * optionally draws an image and centred text on top. Every setter invalidates, and setProgress
 * also reports to the optional listener.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A pie that fills clockwise from the top as the progress grows (0 to 100), inside a ring,
 * with a text or an image in its middle.
 */
public class ProgressPieView extends View {

	/**
	 * Progress listener: onProgressChanged(progress, max) on each change, onProgressCompleted() once
	 * the progress reaches max.
	 */
	public interface OnProgressListener {
		public void onProgressChanged(int progress, int max);

		public void onProgressCompleted();
	}

	/**
	 * Progress range is always 0 to 100.
	 */
	private static final int MAX = 100;

	private int progress;
	private String text;
	private boolean showText = true;
	private boolean showImage;
	private Drawable image;
	private OnProgressListener listener;
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public ProgressPieView(Context context) {
		this(context, null);
	}

	public ProgressPieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		progressPaint.setColor(0xFFFF7E00);
		strokePaint.setStyle(Paint.Style.STROKE);
		// A 2 dp outline.
		strokePaint.setStrokeWidth(2 * density);
		strokePaint.setColor(0xFFFF7E00);
		textPaint.setColor(0xFF333333);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setOnProgressListener(OnProgressListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		// Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
		if (listener != null) {
			// Fires on every call even when the value is unchanged, so setting 100 twice reports
			// completion twice.
			listener.onProgressChanged(this.progress, MAX);
			if (this.progress == MAX) {
				listener.onProgressCompleted();
			}
		}
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setShowText(boolean show) {
		showText = show;
		invalidate();
	}

	public void setShowImage(boolean show) {
		showImage = show;
		invalidate();
	}

	public void setImageResource(int resId) {
		image = getResources().getDrawable(resId);
		invalidate();
	}

	/** Whether the text shows. */
	public boolean isTextShowing() {
		return showText;
	}

	/** Whether the image shows. */
	public boolean isImageShowing() {
		return showImage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insets by the full stroke width so the ring is not clipped at the edges.
		float inset = strokePaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		// The square is anchored at the top-left, so in a non-square view the pie sits to the left
		// or top.
		oval.set(inset, inset, size - inset, size - inset);
		// Drawn with its centre, giving a wedge; e.g. progress 25 sweeps 90 degrees, from twelve
		// to three o'clock.
		canvas.drawArc(oval, -90, 360f * progress / MAX, true, progressPaint);
		canvas.drawOval(oval, strokePaint);
		if (showImage && image != null) {
			// The image is a square half the pie's size, centred on it.
			int side = (int) (size / 2);
			int left = (int) (oval.centerX() - side / 2);
			int top = (int) (oval.centerY() - side / 2);
			image.setBounds(left, top, left + side, top + side);
			image.draw(canvas);
		}
		// Drawn last, so text lies over any image.
		if (showText && text != null) {
			canvas.drawText(text, oval.centerX(),
					oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
