/*
 * Draws a grey ring, then an arc over it for the clamped progress out of a fixed 100, with the
 * progress value as a percentage in the centre. setProgress uses postInvalidate while the colour
 * setters use invalidate.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring whose arc grows clockwise from the top with the progress (0 to 100), with the
 * percentage in its middle.
 */
public class RoundProgressBar extends View {

	private static final int MAX = 100;

	private int progress;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One 3 dp width is shared by the ring and the arc, so the arc covers the ring exactly.
		float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(width);
		ringPaint.setColor(0xFFE5E5E5);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(width);
		progressPaint.setColor(0xFFFF7E00);
		textPaint.setColor(0xFFFF7E00);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX, progress));
		// postInvalidate also works from a thread other than the UI thread.
		postInvalidate();
	}

	public void setCricleProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = ringPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		// Inset by the full stroke width; the square is anchored top-left, not centred, in a
		// non-square view.
		oval.set(inset, inset, size - inset, size - inset);
		canvas.drawOval(oval, ringPaint);
		// Drawn after the ring and without its centre, so only an arc covers it; e.g. 50 sweeps
		// 180 degrees clockwise from twelve o'clock.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
		// Since the range is 0 to 100, the progress value is already the percentage.
		canvas.drawText(progress + "%", oval.centerX(),
				oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
