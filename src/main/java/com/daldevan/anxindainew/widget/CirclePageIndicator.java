/*
 * Draws one circle per page of the pager's adapter and fills the circle of the page last selected.
 * setViewPager registers this view as a page-change listener, so onPageSelected keeps currentPage
 * in step and redraws. All three page callbacks are forwarded to the optional listener. onMeasure
 * and onDraw both space circles one diameter apart, using the radius fixed at construction.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of small circles, one per page of a ViewPager; the circle of the current page is
 * filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Index of the filled circle, taken from the pager on attach and updated on selection or
	 * setCurrentItem.
	 */
	private int currentPage;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Circle radius in pixels, 3 dp converted once at construction.
	 */
	private final float radius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		fillPaint.setColor(Color.WHITE);
		pagePaint.setColor(0x80A0A0A0);
	}

	public void setViewPager(ViewPager view) {
		// Re-attaching the same pager returns early so this listener is not registered twice.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs setViewPager first, since it drives the pager directly.
	 */
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	private int pageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			// With no pager or adapter the count is 0, so the view measures to padding plus 1 px
			// and draws nothing.
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = pageCount();
		// Adds count diameters plus one diameter of gap between neighbours, plus 1 px against
		// truncation; e.g. radius 6 and 4 pages give 48 + 36 + 1 = 85 px before padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
				+ Math.max(0, count - 1) * radius * 2 + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0) {
			return;
		}
		// A step of 4 radii is one diameter plus one diameter of gap, matching onMeasure; left
		// centres the row, e.g. width 85, 4 pages and step 24 give a first centre at 6.5.
		float step = radius * 4;
		float left = (getWidth() - (count - 1) * step) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// The modulo keeps the highlight on a real circle if currentPage is past the last
			// page.
			canvas.drawCircle(left + i * step, cy, radius, i == currentPage % count ? fillPaint
					: pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
