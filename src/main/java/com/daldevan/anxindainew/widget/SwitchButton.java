/*
 * Draws a two-state switch itself and keeps its only state in checked. setChecked and toggle
 * change that state and ask for a redraw, performClick toggles it after the usual click handling,
 * and onDraw paints the track and thumb from it on each pass. No listener is told of a change made
 * through setChecked.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch drawn as a track with a round thumb. A tap first runs the click listener,
 * which still sees the state from before the tap, and then flips the switch.
 */
public class SwitchButton extends View {

	private static final int COLOR_ON = 0xFFFF7E00;
	private static final int COLOR_OFF = Color.LTGRAY;
	private static final int COLOR_THUMB = Color.WHITE;

	private boolean checked;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable so that a tap reaches performClick, which is where the state flips.
		setClickable(true);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// Skipping an equal value avoids a redraw when nothing changes.
		if (this.checked != checked) {
			this.checked = checked;
			invalidate();
		}
	}

	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		toggle();
		return handled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 50 dp wide and three fifths of that high, e.g. 100 by 60 px at density 2; resolveSize
		// lets an exact or smaller size from the parent win.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(width * 3 / 5, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float radius = height / 2f;
		rect.set(0, 0, getWidth(), height);
		paint.setColor(checked ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(COLOR_THUMB);
		// The thumb sits at the left end when off and at the right end when on; radius - 2 leaves
		// a 2 px rim of track colour round it.
		float cx = checked ? getWidth() - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
