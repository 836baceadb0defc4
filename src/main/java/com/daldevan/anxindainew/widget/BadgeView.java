/*
 * Wraps a target view in a new FrameLayout and lays this rounded, white-text TextView over the
 * frame's corner. setTargetView does the re-parenting, setGravity moves the badge inside that
 * frame, and setBadgeCount sets the text and visibility. The badge must be attached with
 * setTargetView before it can overlay anything.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge laid over a corner of a target view: the target is wrapped in a frame in
 * its parent and the badge added above it. A count of 0 hides the badge.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
		// Calls the TextView version directly so the text itself is centred; the overridden
		// setGravity below would instead move the whole badge once FrameLayout params exist.
		super.setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		int padding = dp(4);
		setPadding(padding, 0, padding, 0);
		setBadgeStyle(8, Color.RED);
		// FrameLayout params are needed so the badge can sit in a corner of the wrapping frame,
		// and so that later setGravity calls reach the override's corner-moving branch.
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
	}

	/**
	 * Converts dp to whole pixels by truncation, e.g. 4 dp at density 2.0 gives 8 px.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/** A rounded background: radius in dp and its colour. */
	public void setBadgeStyle(int radiusDp, int color) {
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(dp(radiusDp));
		background.setColor(color);
		setBackgroundDrawable(background);
	}

	public void setBadgeCount(int count) {
		setBadgeCount(String.valueOf(count));
		// Runs after the String overload has made the badge visible, so only a count of exactly 0
		// hides it; negative counts still show.
		setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}

	public void setBadgeCount(String count) {
		setText(count);
		setVisibility(View.VISIBLE);
	}

	/** Places the badge in a corner of its target, e.g. Gravity.TOP | Gravity.RIGHT. */
	@Override
	public void setGravity(int gravity) {
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.gravity = gravity;
			setLayoutParams(lp);
		} else {
			super.setGravity(gravity);
		}
	}

	public void setTargetView(View target) {
		// Detaches the badge from any earlier frame first, because a view can only be added to one
		// parent.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent == null) {
			// A target with no parent cannot be wrapped, so the badge is left detached.
			return;
		}
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(getContext());
		// The frame takes the target's index and layout params, so the parent lays it out exactly
		// where the target was.
		parent.addView(frame, index, targetParams);
		frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the target, so the badge draws above it.
		frame.addView(this);
	}
}
