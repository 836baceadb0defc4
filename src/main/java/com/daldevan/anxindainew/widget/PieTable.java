/*
 * Draws a pie in the largest centred square of the view, giving each item a slice in proportion to
 * its non-negative value. Colours cycle through a fixed table by item index.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScoreItem;

/**
 * A pie chart: each item gets a slice in proportion to its value, in its own colour. With
 * nothing above 0 the pie is a grey circle.
 */
public class PieTable extends View {

	/**
	 * Item i takes entry i mod 6, so a seventh item repeats the first colour.
	 */
	private static final int[] COLORS = { 0xFFFF7E00, 0xFF3A8EE6, 0xFF8BC34A, 0xFFFFC107,
			0xFFE04040, 0xFF9C27B0 };

	private List<ScoreItem> items = new ArrayList<ScoreItem>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public PieTable(Context context) {
		super(context);
	}

	public PieTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItems(List<ScoreItem> items) {
		this.items = items;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The pie fits the shorter side and is centred along the longer one.
		float size = Math.min(getWidth(), getHeight());
		oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f,
				(getHeight() + size) / 2f);
		float total = 0;
		for (ScoreItem item : items) {
			// Negative values count as 0 here and in each sweep, so slices never run backwards.
			total += Math.max(0, item.value);
		}
		if (total <= 0) {
			paint.setColor(0xFFDDDDDD);
			canvas.drawOval(oval, paint);
			return;
		}
		// -90 degrees is twelve o'clock; e.g. values 30 and 10 give sweeps of 270 and 90 degrees.
		float start = -90;
		for (int i = 0; i < items.size(); i++) {
			float sweep = 360f * Math.max(0, items.get(i).value) / total;
			paint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
