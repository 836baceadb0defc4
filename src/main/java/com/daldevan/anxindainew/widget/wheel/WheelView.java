/*
 * Draws the adapter's item views itself, one row each, with currentItem in the middle slot and
 * scrollOffset as the pixel shift of a drag in progress. Every row is taken to be as high as item
 * 0, which is measured again on each use. A drag moves scrollOffset and steps currentItem whenever
 * the offset passes half a row. Release zeroes the offset and, if the drag moved, calls
 * onScrollFinished on each listener, which got onScrollStarted on the first move.
 */
package com.daldevan.anxindainew.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayTextWheelAdapter;
import unnamed.WheelScrollListener;

/**
 * A vertical wheel of items: five show, the middle one is the current item. Dragging turns the
 * wheel; on release it settles on the nearest item and tells its scroll listeners.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private ArrayTextWheelAdapter<?> adapter;
	private int currentItem;
	private float scrollOffset;
	private float lastY;
	private boolean scrolling;
	private final List<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.LTGRAY);
	}

	public void setViewAdapter(ArrayTextWheelAdapter<?> adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollOffset = 0;
		// The view's height depends on the item height, so a new adapter needs a new measure.
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Out-of-range indices clamp to the first or last item, and the scroll listeners are not
		// told.
		currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		scrollOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollListener(WheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	private View itemView(int index) {
		View view = adapter.getItemView(index, null, null);
		// The width is at most the view's own, which is 0 before the first layout; the height is
		// whatever the item wants.
		view.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view;
	}

	private int itemHeight() {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return 0;
		}
		return itemView(0).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int height = itemHeight();
		// For a 500 px view and 100 px rows, the middle row starts at 200.
		float middleTop = (getHeight() - height) / 2f;
		// VISIBLE_ITEMS / 2 is 2, so rows -3 to 3 are drawn: the extra row on each side fills the
		// gap a partial drag opens.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			View view = itemView(index);
			view.layout(0, 0, getWidth(), height);
			canvas.save();
			canvas.translate(0, middleTop + i * height + scrollOffset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, middleTop, getWidth(), middleTop, linePaint);
		canvas.drawLine(0, middleTop + height, getWidth(), middleTop + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0 || !isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (WheelScrollListener listener : scrollListeners) {
					listener.onScrollStarted(this);
				}
			}
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			int height = itemHeight();
			// Dragging down shows earlier items: with 100 px rows an offset of 60 becomes
			// currentItem - 1 with an offset of -40. At the first or last item the offset is not
			// stepped and can grow past half a row.
			while (scrollOffset > height / 2f && currentItem > 0) {
				currentItem--;
				scrollOffset -= height;
			}
			while (scrollOffset < -height / 2f && currentItem < adapter.getItemsCount() - 1) {
				currentItem++;
				scrollOffset += height;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (WheelScrollListener listener : scrollListeners) {
					listener.onScrollFinished(this);
				}
			}
			return true;
		default:
			// Other actions, such as a second pointer going down, are not handled.
			return false;
		}
	}
}
