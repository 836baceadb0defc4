/*
 * Counts a number up on screen. playNumber resets the value and posts a RunningTextUpdater on the
 * view's own handler. The static accessors let that updater and handler read and change
 * currentValue, the format and the step count from outside the class.
 */
package com.daldevan.anxindaiview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

import unnamed.RunningTextHandler;
import unnamed.RunningTextUpdater;

/**
 * A number that counts up from 0 to its target in steps (a hundredth of the target, at least
 * 0.01), shown in the view's number format.
 */
public class RunningTextView extends TextView {

	private static final int STEP_COUNT = 100;

	public double targetValue;
	private double currentValue;
	/**
	 * Two decimals by default, so 1234.5 shows as 1234.50; setFormat changes the format for later
	 * texts.
	 */
	private DecimalFormat format = new DecimalFormat("0.00");
	private final Handler updateHandler = new RunningTextHandler(this);

	public RunningTextView(Context context) {
		super(context);
	}

	public RunningTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static DecimalFormat getFormat(RunningTextView view) {
		return view.format;
	}

	public static double getCurrentValue(RunningTextView view) {
		return view.currentValue;
	}

	public static void setCurrentValue(RunningTextView view, double value) {
		view.currentValue = value;
	}

	public static Handler getUpdateHandler(RunningTextView view) {
		return view.updateHandler;
	}

	public static int getStepCount(RunningTextView view) {
		return STEP_COUNT;
	}

	public void setFormat(String pattern) {
		format = new DecimalFormat(pattern);
	}

	/** Counts up from 0 to value. */
	public void playNumber(double value) {
		// Drops anything still queued from an earlier count, so it stops updating the text.
		updateHandler.removeCallbacksAndMessages(null);
		targetValue = value;
		currentValue = 0;
		// A target of zero or less is shown at once, with no counting.
		if (value <= 0) {
			setText(format.format(value));
			return;
		}
		updateHandler.post(new RunningTextUpdater(this));
	}
}
