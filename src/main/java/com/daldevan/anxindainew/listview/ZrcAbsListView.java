/*
 * Runs pull-to-refresh over a ListView by moving its top padding. dispatchTouchEvent turns
 * downward drags at the list's top into pullTo calls, and release either starts a refresh or
 * closes the header. FlingRunnable animates the padding frame by frame through setFirstTop.
 * finishRefresh shows the result, then scrolls the header shut and posts the FlingCheckRunnable.
 * setHeadable and setOnRefreshStartListener must both be called before a pull can begin. The touch
 * code, the scroll runnable and the result path share firstTop, touchMode and refreshStarted.
 */
package com.daldevan.anxindainew.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import unnamed.CanvasDrawable;
import unnamed.EaseOutQuintInterpolator;
import unnamed.FlingCheckRunnable;
import unnamed.FlingStartRunnable;
import unnamed.ListFlingStopper;
import unnamed.ListViewSavedStateCreator;
import unnamed.RefreshHeader;

/**
 * A ListView with a refresh header above its first row. Pulling the list down at its top
 * reveals the header; releasing it once the header shows whole starts a refresh, which keeps
 * the header open until the screen reports success or failure.
 *
 * firstTop is where the first row starts, measured from the top padding: headerOffset at rest,
 * headerOffset plus the header's height while refreshing. touchMode is -1 at rest, 1 while the
 * user pulls the header and 5 while a refresh scroll runs.
 */
public abstract class ZrcAbsListView extends ListView {

	/**
	 * These are the values passed to header.changeState. Of the header's reported state, only
	 * STATE_REFRESHING (in canPull) and STATE_RELEASE (in release) are checked here.
	 */
	public static final int STATE_REST = 0;
	public static final int STATE_REFRESHING = 1;
	public static final int STATE_PULL = 2;
	public static final int STATE_RELEASE = 3;
	public static final int STATE_SUCCESS = 4;
	public static final int STATE_FAIL = 5;

	/**
	 * The refresh-scroll mode is written as the literal 5 throughout the class.
	 */
	private static final int TOUCH_MODE_PULL = 1;

	/** Time between two steps of a header scroll, in ms. */
	private static final int FRAME_MS = 16;

	/** How long the success or failure text stays before the header closes, in ms. */
	private static final int RESULT_SHOW_TIME = 600;

	/**
	 * These fields are public, so code outside this class can read and change them directly.
	 */
	public int touchMode = -1;
	public boolean cachingStarted;
	public boolean cachingActive;
	/**
	 * Set true when a refresh starts. While it is true, a finger-down does not stop a running
	 * header scroll.
	 */
	public boolean refreshAnimating;
	/**
	 * Set by the adapter observer and by setAdapter. Cleared after each layoutChildren.
	 */
	public boolean dataChanged;
	public boolean attached;
	/**
	 * The real top padding is basePaddingTop + firstTop. For example, a base of 10 and a firstTop
	 * of 30 give a padding of 40.
	 */
	public int firstTop;
	public int scrollOffset;
	public int headerOffset;
	/**
	 * Pixels per millisecond for header scrolls. Each duration is |distance| / scrollSpeed + 50,
	 * so 200 px takes 150 ms.
	 */
	public float scrollSpeed = 2f;

	private RefreshHeader header;
	private ZrcListView.OnRefreshListener refreshStartListener;
	private boolean refreshStarted;
	private FlingRunnable flingRunnable;
	private FlingCheckRunnable flingCheckRunnable;
	private Runnable touchModeReset;
	/**
	 * The padding without firstTop. Each constructor captures it when firstTop is still 0, and
	 * setPadding replaces it.
	 */
	private int basePaddingTop;
	/**
	 * The Y of the last event, used to work out each move's delta.
	 */
	private float lastY;
	private ListAdapter observedAdapter;
	/**
	 * Watches the current adapter so any data change marks dataChanged until the next layout.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
		}

		@Override
		public void onInvalidated() {
			dataChanged = true;
		}
	};

	public ZrcAbsListView(Context context) {
		super(context);
		basePaddingTop = getPaddingTop();
	}

	public ZrcAbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		basePaddingTop = getPaddingTop();
	}

	public ZrcAbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		basePaddingTop = getPaddingTop();
	}

	/**
	 * Scrolls the header by a distance (positive closes it) with an ease-out curve.
	 */
	public class FlingRunnable implements Runnable {
		/**
		 * Animates a Y value starting at firstTop. Each frame's Y is applied as the new firstTop.
		 */
		private final Scroller scroller;
		private boolean endsRefreshScroll;
		private Runnable endAction;

		public FlingRunnable() {
			scroller = new Scroller(getContext(), new EaseOutQuintInterpolator(this));
		}

		/**
		 * Scroller's dy is -distance, so a positive distance lowers firstTop toward headerOffset.
		 * Removing this runnable's pending posts first keeps two frame chains from running at
		 * once.
		 */
		public void startScroll(int distance, int duration, boolean endsRefreshScroll) {
			removeCallbacks(this);
			this.endsRefreshScroll = endsRefreshScroll;
			this.endAction = null;
			scroller.startScroll(0, firstTop, 0, -distance, duration);
			post(this);
		}

		/**
		 * Scrolls by distance at scrollSpeed and then runs endAction; a distance of 0 stops
		 * the scroll that runs.
		 */
		public void startScroll(int distance, Runnable endAction) {
			// Forcing the scroller to finish means that, for a distance of 0, the next run() finds
			// no offset and goes straight to endAction.
			removeCallbacks(this);
			scroller.forceFinished(true);
			this.endsRefreshScroll = false;
			this.endAction = endAction;
			if (distance != 0) {
				scroller.startScroll(0, firstTop, 0, -distance,
						(int) (Math.abs(distance) / scrollSpeed) + 50);
			}
			post(this);
		}

		public boolean isScrolling() {
			return !scroller.isFinished();
		}

		@Override
		public void run() {
			// Each frame sets the current Y and schedules itself again after FRAME_MS. Once the
			// scroller is done, the code below runs once.
			if (scroller.computeScrollOffset()) {
				setFirstTop(scroller.getCurrY());
				postDelayed(this, FRAME_MS);
				return;
			}
			// Only a scroll started for a refresh moves touchMode from 5 back to rest. A plain
			// closing scroll leaves touchMode alone.
			if (endsRefreshScroll && touchMode == 5) {
				touchMode = -1;
			}
			if (endAction != null) {
				// endAction is cleared before it runs. If the action starts a new scroll with its
				// own endAction, that new one is not wiped out afterwards.
				Runnable action = endAction;
				endAction = null;
				action.run();
			}
		}
	}

	/**
	 * Runs a delayed item action, such as a click once the pressed state has shown.
	 */
	public interface PressCallback {
		public void run();
	}

	/** Keeps the first-top offset across a re-creation, beside the ListView's own state. */
	public static class SavedState extends View.BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new ListViewSavedStateCreator();

		/**
		 * Only headerOffset is kept. On restore, firstTop is put back to headerOffset, so a header
		 * that was open comes back closed.
		 */
		int headerOffset;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			// Fields must be read in the same order writeToParcel writes them: the superclass
			// state first, then this int.
			headerOffset = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(headerOffset);
		}
	}

	/**
	 * These static accessors expose private fields and protected ListView methods to code outside
	 * this class.
	 */
	public static FlingRunnable getFlingRunnable(ZrcAbsListView list) {
		return list.flingRunnable;
	}

	public static void setFlingRunnable(ZrcAbsListView list, FlingRunnable runnable) {
		list.flingRunnable = runnable;
	}

	public static FlingCheckRunnable getFlingCheckRunnable(ZrcAbsListView list) {
		return list.flingCheckRunnable;
	}

	public static RefreshHeader getHeader(ZrcAbsListView list) {
		return list.header;
	}

	public static ZrcListView.OnRefreshListener getRefreshStartListener(ZrcAbsListView list) {
		return list.refreshStartListener;
	}

	public static void setRefreshStarted(ZrcAbsListView list, boolean started) {
		list.refreshStarted = started;
	}

	public static void setTouchModeReset(ZrcAbsListView list, Runnable reset) {
		list.touchModeReset = reset;
	}

	@SuppressWarnings("deprecation")
	public static void setChildrenDrawnWithCache(ZrcAbsListView list, boolean enabled) {
		list.setChildrenDrawnWithCacheEnabled(enabled);
	}

	@SuppressWarnings("deprecation")
	public static void setChildrenDrawingCache(ZrcAbsListView list, boolean enabled) {
		list.setChildrenDrawingCacheEnabled(enabled);
	}

	public void setHeadable(RefreshHeader header) {
		this.header = header;
		// The check runnable is built here, bound to this list and header. finishRefresh posts it,
		// so setHeadable must come first.
		flingCheckRunnable = new FlingCheckRunnable(this, header);
	}

	public void setOnRefreshStartListener(ZrcListView.OnRefreshListener listener) {
		refreshStartListener = listener;
	}

	/** Sets the gap above the first row at rest. */
	public void setFirstTopOffset(int offset) {
		// Both the resting gap and the current position are set, which leaves the header closed.
		headerOffset = offset;
		setFirstTop(offset);
	}

	/**
	 * Created on first use, so a list that is never pulled never builds a Scroller.
	 */
	private FlingRunnable flingRunnable() {
		if (flingRunnable == null) {
			flingRunnable = new FlingRunnable();
		}
		return flingRunnable;
	}

	/**
	 * This calls super.setPadding so the override below does not treat the combined value as the
	 * new base.
	 */
	void setFirstTop(int top) {
		firstTop = top;
		super.setPadding(getPaddingLeft(), basePaddingTop + top, getPaddingRight(),
				getPaddingBottom());
		invalidate();
	}

	/**
	 * The caller's top becomes the base, and firstTop is added on top of it. For example,
	 * setPadding(0, 10, 0, 0) while firstTop is 30 yields an actual top padding of 40.
	 */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		basePaddingTop = top;
		super.setPadding(left, top + firstTop, right, bottom);
	}

	/** 0 when the first row is at its resting place, more once the list has scrolled. */
	void updateScrollOffset() {
		// Integer.MAX_VALUE marks a list scrolled past its first row, so canPull's check for 0
		// fails.
		if (getFirstVisiblePosition() > 0) {
			scrollOffset = Integer.MAX_VALUE;
		} else if (getChildCount() == 0) {
			scrollOffset = 0;
		} else {
			// This is how far row 0 has slid under the padding. With a padding of 40 and a row top
			// of 25 it gives 15, and a row sitting lower than the padding gives 0.
			scrollOffset = Math.max(0, getPaddingTop() - getChildAt(0).getTop());
		}
	}

	/** Opens the header and starts a refresh, as if the user had pulled the list. */
	public void refresh() {
		// scrollOffset is updated now, but the header is opened on a later pass of the UI thread
		// through post.
		updateScrollOffset();
		post(new FlingStartRunnable(this));
	}

	public void startRefresh() {
		refresh();
	}

	public void setRefreshSuccess() {
		setRefreshSuccess(null);
	}

	public void setRefreshSuccess(String message) {
		finishRefresh(STATE_SUCCESS, message);
	}

	public void setRefreshFail() {
		setRefreshFail(null);
	}

	public void setRefreshFail(String message) {
		finishRefresh(STATE_FAIL, message);
	}

	/**
	 * Shows the result in the header for a moment, then closes it; FlingCheckRunnable puts the
	 * header back to rest once the closing scroll has ended.
	 */
	private void finishRefresh(int state, String message) {
		// refreshStarted is cleared even when there is no header, so canPull can pass again.
		refreshStarted = false;
		if (header == null) {
			return;
		}
		header.changeState(state, message);
		invalidate();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Scrolls firstTop back to headerOffset. With firstTop at 130 and headerOffset at
				// 10, that is 120 px over 110 ms. Passing true makes the scroll's end clear
				// touchMode 5.
				flingRunnable().startScroll(firstTop - headerOffset,
						(int) (Math.abs(firstTop - headerOffset) / scrollSpeed) + 50, true);
				// Removing the check before posting it keeps only one check pending.
				removeCallbacks(flingCheckRunnable);
				post(flingCheckRunnable);
			}
		}, RESULT_SHOW_TIME);
	}

	/**
	 * Pulling needs a header and a refresh listener, no refresh running, and row 0 at its resting
	 * place.
	 */
	private boolean canPull() {
		if (header == null || refreshStartListener == null
				|| header.getState() == STATE_REFRESHING || refreshStarted) {
			return false;
		}
		updateScrollOffset();
		return scrollOffset == 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each down resets the baseline for the move deltas.
			lastY = ev.getY();
			// A running header scroll is stopped by the touch only at rest and when no refresh
			// animation is marked.
			if (touchMode == -1 && flingRunnable != null && flingRunnable.isScrolling()
					&& !refreshAnimating) {
				new ListFlingStopper(this).run();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			// Half of the finger's movement moves the header. dy % 2 carries the part lost by
			// truncation into the next delta. With dy = 7, the header moves 3 and lastY is lowered
			// by 1.
			if (touchMode == TOUCH_MODE_PULL) {
				lastY -= dy % 2;
				pullTo(firstTop + (int) (dy / 2));
				return true;
			}
			// Only a downward move can start a pull, and only while canPull holds.
			if (dy > 0 && touchMode == -1 && canPull()) {
				touchMode = TOUCH_MODE_PULL;
				// A copy of the event marked ACTION_CANCEL ends whatever gesture ListView was
				// tracking, such as a pressed row. Later moves are consumed and never reach it.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				lastY -= dy % 2;
				pullTo(firstTop + (int) (dy / 2));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// While pulling, both up and cancel hand over to release instead of ListView.
			if (touchMode == TOUCH_MODE_PULL) {
				release();
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The top is clamped to headerOffset, so the header never scrolls above closed. Once the whole
	 * header shows, the state becomes RELEASE. With headerOffset 10 and height 100, a firstTop of
	 * 110 gives RELEASE and 109 gives PULL.
	 */
	private void pullTo(int top) {
		setFirstTop(Math.max(headerOffset, top));
		header.changeState(firstTop - headerOffset >= header.getHeight() ? STATE_RELEASE
				: STATE_PULL, null);
	}

	private void release() {
		if (header.getState() == STATE_RELEASE) {
			// The listener is called before the settling scroll starts. distance lands firstTop
			// exactly at headerOffset + header height: with firstTop 150, headerOffset 10 and
			// height 100, the list scrolls back 40 px.
			touchMode = 5;
			refreshStarted = true;
			refreshAnimating = true;
			header.changeState(STATE_REFRESHING, null);
			refreshStartListener.onRefresh();
			int distance = firstTop - (headerOffset + header.getHeight());
			flingRunnable().startScroll(distance, (int) (Math.abs(distance) / scrollSpeed) + 50,
					true);
		} else {
			// Unlike a refresh, the mode returns to rest at once, without waiting for the closing
			// scroll to end.
			touchMode = -1;
			header.changeState(STATE_REST, null);
			flingRunnable().startScroll(firstTop - headerOffset, null);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is drawn after the rows, into the band between the resting gap and firstTop.
		super.dispatchDraw(canvas);
		int shown = firstTop - headerOffset;
		if (header != null && shown > 0) {
			int top = basePaddingTop + headerOffset;
			// drawPart returning true asks for another frame, which keeps the header animating.
			if (drawPart(header, canvas, top, top + shown)) {
				invalidate();
			}
		}
	}

	boolean drawPart(CanvasDrawable part, Canvas canvas, int top, int bottom) {
		canvas.save();
		// The clip keeps the header's drawing inside the band that is shown.
		canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
		boolean more = part.draw(canvas, getPaddingLeft(), top, getWidth() - getPaddingRight(),
				bottom);
		canvas.restore();
		return more;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter's observer is unregistered first, so the old adapter can no longer set
		// dataChanged.
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		dataChanged = true;
		super.setAdapter(adapter);
	}

	@Override
	protected void layoutChildren() {
		// Once the rows are laid out, their tops are current, so scrollOffset is recomputed here.
		super.layoutChildren();
		dataChanged = false;
		updateScrollOffset();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.headerOffset = headerOffset;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Any other state, such as plain ListView state, is passed on unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setFirstTopOffset(saved.headerOffset);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		// Pending scroll frames are dropped on detach so the runnable stops posting itself.
		if (flingRunnable != null) {
			removeCallbacks(flingRunnable);
		}
		super.onDetachedFromWindow();
	}
}
