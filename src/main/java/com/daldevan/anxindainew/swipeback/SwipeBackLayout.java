/*
 * Lets a drag from a screen edge slide an activity's content sideways and close the activity.
 * attachToActivity must run first: it moves the decor view's first child under this layout and
 * sets mContentView, and until then both touch methods return early. onInterceptTouchEvent records
 * the down position and the edge it lies in, and claims the gesture once the clamped move passes
 * the touch slop. onTouchEvent then moves the content and, on release, either calls
 * scrollToFinishActivity or animates the content back to zero. mTrackingEdge and mDownX are shared
 * by the two handlers.
 */
package com.daldevan.anxindainew.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; a drag that starts at an enabled edge moves the content
 * along, and a release past a third of the width finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

	/**
	 * Bit flags: setEdgeTrackingEnabled(EDGE_LEFT | EDGE_RIGHT), which is 3, tracks both sides.
	 */
	public static final int EDGE_LEFT = 1;
	public static final int EDGE_RIGHT = 2;

	/**
	 * Fraction of the width a drag must pass on release to finish; on a 1080 px wide layout that
	 * is 324 px.
	 */
	private static final float FINISH_FRACTION = 0.3f;

	private Activity mActivity;
	private View mContentView;
	private int mEdgeFlags = EDGE_LEFT;
	private int mEdgeSize;
	private boolean mEnable = true;
	private int mTrackingEdge;
	private boolean mDragging;
	private float mDownX;
	private final int mTouchSlop;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 20 dp rounded to whole pixels: at density 3 this is (int)(60 + 0.5) = 60.
		mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		mEdgeFlags = edgeFlags;
	}

	public void setEdgeSize(int size) {
		mEdgeSize = size;
	}

	public void setEnableGesture(boolean enable) {
		mEnable = enable;
	}

	/** Moves the activity's content into this layout, and this layout into the window. */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		TypedArray a = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		// The theme's window background is put on the moved content so that it travels with the
		// drag; 0 means the theme sets none, and the content keeps its own background.
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		if (background != 0) {
			decorChild.setBackgroundResource(background);
		}
		// The child must leave the decor before addView, because a view can have only one parent
		// and addView throws otherwise.
		decor.removeView(decorChild);
		addView(decorChild);
		mContentView = decorChild;
		decor.addView(this);
	}

	/** Slides the content out towards the tracked edge's side, then finishes the activity. */
	public void scrollToFinishActivity() {
		if (mActivity == null || mContentView == null) {
			return;
		}
		// Right-edge drags exit to the left (minus the width), and left-edge drags exit to the
		// right.
		int target = mTrackingEdge == EDGE_RIGHT ? -getWidth() : getWidth();
		mContentView.animate().translationX(target).withEndAction(new Runnable() {
			@Override
			public void run() {
				mActivity.finish();
				// 0, 0 turns off the closing window animation, since the content has already slid
				// away.
				mActivity.overridePendingTransition(0, 0);
			}
		});
	}

	/**
	 * Returns the enabled edge whose strip holds x, checking left first, or 0 for neither. On a
	 * 1080 px layout with a 60 px strip, x = 30 gives EDGE_LEFT and x = 1050 gives EDGE_RIGHT.
	 */
	private int edgeAt(float x) {
		if ((mEdgeFlags & EDGE_LEFT) != 0 && x <= mEdgeSize) {
			return EDGE_LEFT;
		}
		if ((mEdgeFlags & EDGE_RIGHT) != 0 && x >= getWidth() - mEdgeSize) {
			return EDGE_RIGHT;
		}
		return 0;
	}

	/**
	 * Clamps a raw drag so the content moves only away from its edge. For a right-edge drag, dx
	 * -200 stays -200 and +50 becomes 0; for a left-edge drag, dx is held within 0..width.
	 */
	private float offset(float dx) {
		if (mTrackingEdge == EDGE_RIGHT) {
			return Math.max(-getWidth(), Math.min(0, dx));
		}
		return Math.max(0, Math.min(getWidth(), dx));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mEnable || mContentView == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mTrackingEdge = edgeAt(mDownX);
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The clamped offset is what is tested, so a drag back toward the starting edge never
			// passes the slop.
			if (mTrackingEdge != 0 && Math.abs(offset(ev.getX() - mDownX)) > mTouchSlop) {
				mDragging = true;
			}
			break;
		default:
			break;
		}
		// True takes this event and the rest of the gesture from the children and sends them to
		// onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// mTrackingEdge comes from the last ACTION_DOWN seen in onInterceptTouchEvent; 0 means the
		// touch did not start in an edge strip.
		if (!mEnable || mContentView == null || mTrackingEdge == 0) {
			return super.onTouchEvent(ev);
		}
		float dx = offset(ev.getX() - mDownX);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Also set here for moves that reach this method directly, without having gone through
			// the slop check.
			mDragging = true;
			mContentView.setTranslationX(dx);
			break;
		case MotionEvent.ACTION_UP:
			// With width 1080, a release at |dx| = 400 (over 324) finishes the activity, while a
			// release at 300 springs the content back.
			if (mDragging && Math.abs(dx) > getWidth() * FINISH_FRACTION) {
				scrollToFinishActivity();
			} else {
				mContentView.animate().translationX(0);
			}
			mDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			mContentView.animate().translationX(0);
			mDragging = false;
			break;
		default:
			break;
		}
		return true;
	}
}
