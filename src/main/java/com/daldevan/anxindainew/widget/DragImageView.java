/*
 * Moves the image by following raw finger positions once a move passes the touch slop, clamped so
 * it stays inside its parent. A gesture with no drag falls through to ImageView handling, which
 * turns a tap into a click.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image the user can drag about inside its parent; a tap without a drag is a click.
 */
public class DragImageView extends ImageView {

	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean dragging;

	public DragImageView(Context context) {
		this(context, null);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Makes the super handler treat a tap as a click.
		setClickable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the view moves while dragging, which would
			// shift view-local ones.
			downX = event.getRawX();
			downY = event.getRawY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downX;
			float dy = event.getRawY() - downY;
			if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
				dragging = true;
				View parent = (View) getParent();
				// Clamps to the parent's bounds, e.g. parent 1080 wide, view 200 and getX 950 plus
				// dx 50 give min(880, 1000) = 880.
				float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx));
				float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy));
				setX(x);
				setY(y);
				// Re-anchors to the current point so the next move adds only its own delta.
				downX = event.getRawX();
				downY = event.getRawY();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A drag's release is consumed and the press cleared, so it never also fires a click.
			if (dragging) {
				dragging = false;
				setPressed(false);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
