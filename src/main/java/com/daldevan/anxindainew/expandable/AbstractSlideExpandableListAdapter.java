/*
 * getView asks the wrapped adapter for the row, finds its toggle and sliding part, restores the
 * part's open or shut state from openItems, and hooks a SlideExpandClickListener onto the toggle.
 * The static helpers hand lastOpen, lastOpenPosition, openItems and parent to that listener and to
 * ScrollAfterAnimationListener, which are both given this adapter. animateView starts an
 * ExpandCollapseAnimation on a part, and notifyToggle asks the list to lay out again. All other
 * adapter calls pass straight to the wrapped adapter.
 */
package com.daldevan.anxindainew.expandable;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.BitSet;

import unnamed.ScrollAfterAnimationListener;
import unnamed.SlideExpandClickListener;

/**
 * Wraps a list adapter so that each row has a part that slides open and shut when the row's
 * toggle view is tapped; opening one row shuts the one opened before.
 */
public abstract class AbstractSlideExpandableListAdapter extends BaseAdapter {

	/** Type of an animation: 0 opens, 1 shuts. */
	public static final int EXPAND = 0;
	public static final int COLLAPSE = 1;

	/**
	 * Source of rows and data; counts, ids and observers all go to it, so its own change notices
	 * reach the list directly.
	 */
	protected final ListAdapter wrapped;
	/**
	 * Sliding part of the open row as last bound by getView, read and written through the static
	 * helpers.
	 */
	private View lastOpen;
	/**
	 * Starts at -1, a position no row has.
	 */
	private int lastOpenPosition = -1;
	/**
	 * One bit per row position, indexed by position rather than by view, since a recycled row view
	 * shows other positions; getView reads it to restore each row.
	 */
	private final BitSet openItems = new BitSet();
	/**
	 * Last list handed to getView; null until the first row is built, which notifyToggle checks
	 * for.
	 */
	private ViewGroup parent;
	/**
	 * Milliseconds for each open or shut animation; there is a getter but no setter.
	 */
	private int animationDuration = 330;

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	/** The view in a row that opens and shuts it. */
	public abstract View getExpandToggleButton(View parent);

	/** The part of a row that slides open. */
	public abstract View getExpandableView(View parent);

	public int getAnimationDuration() {
		return animationDuration;
	}

	/**
	 * Returns the live set, not a copy, so changes made through it show at the next getView.
	 */
	public static BitSet getOpenItems(AbstractSlideExpandableListAdapter adapter) {
		return adapter.openItems;
	}

	public static int getLastOpenPosition(AbstractSlideExpandableListAdapter adapter) {
		return adapter.lastOpenPosition;
	}

	public static void setLastOpenPosition(AbstractSlideExpandableListAdapter adapter, int position) {
		adapter.lastOpenPosition = position;
	}

	public static View getLastOpen(AbstractSlideExpandableListAdapter adapter) {
		return adapter.lastOpen;
	}

	public static void setLastOpen(AbstractSlideExpandableListAdapter adapter, View view) {
		adapter.lastOpen = view;
	}

	public static ViewGroup getParent(AbstractSlideExpandableListAdapter adapter) {
		return adapter.parent;
	}

	/**
	 * Builds a new animation on each call, and its constructor measures the target, so the target
	 * should be attached with its content in place; startAnimation replaces any animation already
	 * running on it.
	 */
	public static void animateView(AbstractSlideExpandableListAdapter adapter, View target, int type) {
		Animation animation = new ExpandCollapseAnimation(target, type);
		animation.setDuration(adapter.animationDuration);
		animation.setAnimationListener(new ScrollAfterAnimationListener(adapter, type, target));
		target.startAnimation(animation);
	}

	/** The list lays its rows out again after a row opened or shut. */
	public static void notifyToggle(AbstractSlideExpandableListAdapter adapter, int type, View target,
			int position) {
		// type, target and position go unused; only the relayout happens, and only once getView
		// has recorded a parent.
		if (adapter.parent != null) {
			adapter.parent.requestLayout();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Keeps the latest parent so notifyToggle can lay it out again later.
		this.parent = parent;
		// convertView goes to the wrapped adapter unchanged; the toggle and sliding part are
		// looked up inside whatever it returns.
		View view = wrapped.getView(position, convertView, parent);
		View toggle = getExpandToggleButton(view);
		View target = getExpandableView(view);
		// A row lacking either view is returned unchanged, with no listener.
		if (toggle != null && target != null) {
			// A recycled view may still be mid-animation from another position with a height set
			// by that animation; clearing it and resetting the height to WRAP_CONTENT keeps a
			// stale frame out of this row.
			target.clearAnimation();
			target.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Open rows show the part; all others hide it with GONE so it takes no space.
			target.setVisibility(openItems.get(position) ? View.VISIBLE : View.GONE);
			if (openItems.get(position)) {
				// Points lastOpen at the view now showing this open row, since the one recorded
				// earlier may have been recycled.
				lastOpen = target;
			}
			// A new listener on every bind, so the position it holds matches this row even when
			// the view is reused.
			toggle.setOnClickListener(new SlideExpandClickListener(this, target, position));
		}
		return view;
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	/** Grows a view from no height to its own, or shrinks it to nothing and hides it. */
	static class ExpandCollapseAnimation extends Animation {
		private final View view;
		private final int type;
		/**
		 * Full height measured once when the animation is made; later content changes don't update
		 * it.
		 */
		private final int endHeight;

		ExpandCollapseAnimation(View view, int type) {
			this.view = view;
			this.type = type;
			View parent = (View) view.getParent();
			// The width bound is the parent's current width, or 0 when the view has no parent.
			int width = parent == null ? 0 : parent.getWidth();
			// UNSPECIFIED height lets the view report its full natural height: text that wraps to
			// 200 px at the parent's width yields endHeight 200.
			view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			endHeight = view.getMeasuredHeight();
			// Opening starts visible at height 0, so the first frame shows nothing and then grows;
			// shutting leaves the view as it is.
			if (type == EXPAND) {
				view.getLayoutParams().height = 0;
				view.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Before the end the height follows the fraction: with endHeight 200, opening at 0.25
			// gives 50 px, and shutting at 0.25 gives 150 px.
			if (interpolatedTime < 1.0f) {
				float part = type == EXPAND ? interpolatedTime : 1.0f - interpolatedTime;
				view.getLayoutParams().height = (int) (endHeight * part);
			} else if (type == EXPAND) {
				// At the end the height goes back to WRAP_CONTENT, so an opened part follows later
				// content changes instead of keeping the measured size.
				view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			} else {
				// A shut view also gets WRAP_CONTENT back but is GONE, so it takes no space and
				// can be measured again for the next opening.
				view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				view.setVisibility(View.GONE);
			}
			// Height set through LayoutParams shows only after a layout pass, so each frame
			// requests one.
			view.requestLayout();
		}
	}
}
