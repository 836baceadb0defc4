/*
 * Combines a ViewPager and a row of dot images in one RelativeLayout. setPages installs a
 * PageAdapter. When looping with at least two items, its count is 600 times the item count, and
 * the pager starts in the middle so the user can swipe a long way in either direction. Every pager
 * position maps to an item by position % data.size(), for the pages, the dots and the forwarded
 * page events. startTurning posts turnTask on the main looper, and turnTask advances one page and
 * reposts itself until stopTurning.
 */
package com.daldevan.anxindainew.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.ModelFactory;
import unnamed.ViewFactory;

/**
 * A banner of pages (one per data item) that can turn by itself and, when looping, goes on
 * from the last page to the first. Dots below show the current page.
 */
public class ConvenientBanner extends RelativeLayout {

	/** Where the dots sit. */
	public enum PageIndicatorAlign {
		ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
	}

	/** Pages a looping banner offers on each side, per data item. */
	private static final int LOOP_ROUNDS = 300;

	private final ViewPager viewPager;
	private final LinearLayout indicatorLayout;
	private final List<ImageView> indicators = new ArrayList<ImageView>();
	private int[] indicatorRes;
	/**
	 * Starts empty so the page callbacks and setPageIndicator work before setPages is called.
	 * setPages replaces it with the caller's list without copying.
	 */
	private List<String> data = new ArrayList<String>();
	private ModelFactory factory;
	/**
	 * Read in setPages and on every getCount, so change it before calling setPages.
	 */
	private boolean canLoop = true;
	private boolean turning;
	private long turningTime;
	private DataCallback itemClickListener;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * The handler runs on the main looper, so turnTask moves the pager on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling once turning is false or there are fewer than two pages. The task
			// then stays idle until startTurning posts it again.
			if (turning && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
				int next = viewPager.getCurrentItem() + 1;
				// Wraps to 0 after the last position; for example, a non-looping banner of 3 pages
				// goes 0, 1, 2, 0.
				viewPager.setCurrentItem(next < viewPager.getAdapter().getCount() ? next : 0);
				handler.postDelayed(this, turningTime);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		// The pager needs a view id for its state to be saved; generateViewId gives a unique one.
		viewPager.setId(View.generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		// An 8dp margin, converted to pixels by the screen density.
		int margin = (int) (8 * getResources().getDisplayMetrics().density);
		params.setMargins(margin, margin, margin, margin);
		addView(indicatorLayout, params);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (pageChangeListener != null && !data.isEmpty()) {
					// Positions are reduced to item indexes before they are forwarded; for
					// example, with 4 items, pager position 1201 is item 1.
					pageChangeListener.onPageScrolled(position % data.size(), offset, offsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (data.isEmpty()) {
					return;
				}
				showIndicator(position % data.size());
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position % data.size());
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
	}

	/** Sets the pages: one per item, made by the factory's holders. */
	public ConvenientBanner setPages(ModelFactory factory, List<String> data) {
		this.factory = factory;
		this.data = data;
		viewPager.setAdapter(new PageAdapter());
		// Starts at data.size() * 300, which is item 0 in the middle of the range. For example, 4
		// items give a count of 2400 and a start of 1200, and 1200 % 4 is 0.
		int start = canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : 0;
		// false makes the pager jump without animation.
		viewPager.setCurrentItem(start, false);
		// Rebuilds the dots for the new item count if dot images were given earlier.
		if (indicatorRes != null) {
			setPageIndicator(indicatorRes);
		}
		return this;
	}

	/** The dot images: [0] for other pages, [1] for the current page. */
	public ConvenientBanner setPageIndicator(int[] indicatorRes) {
		// Kept so setPages can rebuild the dots later. There is one dot per item, and none when
		// there are fewer than two items.
		this.indicatorRes = indicatorRes;
		indicatorLayout.removeAllViews();
		indicators.clear();
		if (data.size() < 2) {
			return this;
		}
		int padding = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < data.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(padding, 0, padding, 0);
			indicators.add(dot);
			indicatorLayout.addView(dot);
		}
		// Marks the dot of the current item.
		showIndicator(viewPager.getCurrentItem() % data.size());
		return this;
	}

	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
		// Sets the chosen rule and clears the other two, since a value of 0 removes a rule.
		params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
		params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
		params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
		indicatorLayout.setLayoutParams(params);
		return this;
	}

	public ConvenientBanner setOnItemClickListener(DataCallback listener) {
		itemClickListener = listener;
		return this;
	}

	public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
		return this;
	}

	/** Turns to the next page every turningTime ms. */
	public ConvenientBanner startTurning(long turningTime) {
		this.turningTime = turningTime;
		// Removing any pending post first keeps repeated calls from running several timers at
		// once.
		handler.removeCallbacks(turnTask);
		turning = true;
		handler.postDelayed(turnTask, turningTime);
		return this;
	}

	/** Stops turning. */
	public void stopTurning() {
		turning = false;
		handler.removeCallbacks(turnTask);
	}

	private void showIndicator(int current) {
		for (int i = 0; i < indicators.size(); i++) {
			// indicatorRes needs at least two entries. Dots exist only after setPageIndicator has
			// built them.
			indicators.get(i).setImageResource(indicatorRes[i == current ? 1 : 0]);
		}
	}

	class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			if (canLoop && data.size() > 1) {
				// When looping, the count covers 300 rounds on each side of the start.
				return data.size() * LOOP_ROUNDS * 2;
			}
			return data.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object instantiateItem(ViewGroup container, int position) {
			// Maps any pager position to an item; for example, with 3 items, position 901 is item
			// 1.
			final int realPosition = position % data.size();
			// The factory makes a new holder for each page; its view is created first, then
			// bindView fills it.
			ViewFactory<String> holder = (ViewFactory<String>) factory.create();
			View view = holder.createView(getContext());
			holder.bindView(getContext(), realPosition, data.get(realPosition));
			// realPosition is captured, so a click reports the item index rather than the pager
			// position.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(realPosition);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
