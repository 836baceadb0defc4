/*
 * Fills a HorizontalScrollView with one weighted TextView tab per page of the pager's adapter.
 * setViewPager needs an adapter and installs PageListener, which stores the left page and scroll
 * fraction, scrolls the strip to keep that tab in view, then invalidates. onDraw uses that shared
 * state to draw the interpolated indicator line, a full-width underline and dividers between tabs.
 * Other listeners are reached only through setOnPageChangeListener on this class. The current
 * position survives re-creation through SavedState, and static accessors expose the pager,
 * position and scrolling to outside code.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SavedStateCreator;
import unnamed.TabStripClickListener;
import unnamed.TabStripLayoutListener;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. A line
 * under the current tab follows the pager as it scrolls; tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The scroll view's only child; tab i is child i.
	 */
	private LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int tabCount;
	/**
	 * Page at the left of the current scroll; with currentPositionOffset, the fraction of the way
	 * to the next page, this places the indicator.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	/**
	 * Last scroll target, kept so unchanged positions skip scrollTo.
	 */
	private int lastScrollX;
	private Paint rectPaint = new Paint();
	private Paint dividerPaint = new Paint();
	private int indicatorColor = 0xFFFF6600;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	/**
	 * Pixels kept between the left edge and the current tab once scrolled away from the start.
	 */
	private int scrollOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the container to the strip's width so the weight-1 tabs share it when they
		// fit.
		setFillViewport(true);
		// ViewGroups skip onDraw by default; without this the indicator, underline and dividers
		// would not appear.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(12);
		scrollOffset = dp(52);
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** Keeps the current tab across a re-creation. */
	public static class SavedState extends BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			// Reads the position after the super state, the same order writeToParcel writes it.
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}

	public static ViewPager getPager(PagerSlidingTabStrip strip) {
		return strip.pager;
	}

	public static int getCurrentPosition(PagerSlidingTabStrip strip) {
		return strip.currentPosition;
	}

	public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
		strip.currentPosition = position;
	}

	public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
		strip.scrollToChild(position, offset);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Checked before anything reads the adapter, though the pager field is already assigned.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Replaces whatever single listener the pager had.
		pager.setOnPageChangeListener(new PageListener());
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	/** Rebuilds the tabs from the pager adapter's titles. */
	public void notifyDataSetChanged() {
		// Clearing first makes repeated calls rebuild the tabs rather than append duplicates.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new TabStripClickListener(this, i));
			// Zero width with weight 1 gives every tab an equal share of the container.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));
		}
		// Registers a layout listener on every call, so repeated rebuilds each add one.
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
	}

	public void setUnderlineColor(int color) {
		underlineColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	private void scrollToChild(int position, int offset) {
		// Also skips positions beyond the built tabs, e.g. before notifyDataSetChanged has run.
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The offset is removed except at the very start, so the first tab stays flush left; e.g.
		// a tab at 400 with offset 0 and a 104 px scrollOffset scrolls to 296.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor or until every tab view exists.
		if (isInEditMode() || tabCount == 0 || tabsContainer.getChildCount() < tabCount) {
			return;
		}
		int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Blends toward the next tab by the scroll fraction, e.g. 0.25 between tabs spanning 0 to
		// 200 and 200 to 400 gives a line from 50 to 250.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft()
					+ (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight()
					+ (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// A divider goes after every tab except the last, inset by dividerPadding at top and
		// bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(),
					height - dividerPadding, dividerPaint);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (tabsContainer.getChildCount() > position) {
				// Converts the page fraction into pixels of the current tab's width so the strip
				// scrolls smoothly with the pager.
				scrollToChild(position, (int) (positionOffset
						* tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset,
						positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When scrolling stops, the strip settles on the pager's current tab with no
				// partial offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			// Zeroing the offset puts the line exactly under the selected tab.
			currentPositionOffset = 0f;
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		// Restores only the strip's position, not the pager's page.
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Wraps the super state so the scroll view's own state is kept alongside the position.
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.currentPosition = currentPosition;
		return savedState;
	}
}
