/*
 * Intercepts touches for pull-to-refresh as SwipeRefreshLayout does, except for gestures that turn
 * sideways. Those are left to the child views for the rest of the gesture.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (such as a banner), so only
 * a downward drag starts a refresh.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

	private final int touchSlop;
	private float startX;
	private float startY;
	private boolean sideways;

	public CustomSwipeToRefresh(Context context) {
		this(context, null);
	}

	public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		// Each new gesture starts from its own down point and is not sideways yet.
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			startY = event.getY();
			sideways = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(event.getX() - startX);
			float dy = Math.abs(event.getY() - startY);
			// A move counts as sideways once horizontal travel passes the touch slop and exceeds
			// vertical travel, e.g. slop 16 with dx 20 and dy 5. The flag then holds until the
			// next down, so the refresh never takes over mid-gesture.
			if (sideways || (dx > touchSlop && dx > dy)) {
				sideways = true;
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
