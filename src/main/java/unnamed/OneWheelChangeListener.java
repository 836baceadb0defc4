/*
 * Copies the wheel position into the WheelPickerDialog when the wheel stops, for
 * OneWheelDoneClickListener to report later.
 */
package unnamed;

import com.daldevan.anxindainew.widget.wheel.WheelView;

/**
 * Keeps the one-wheel picker's value at the item the wheel stopped on.
 */
class OneWheelChangeListener implements WheelScrollListener {
	final WheelPickerDialog dialog;
	private final String[] values;

	OneWheelChangeListener(WheelPickerDialog dialog, String[] values) {
		this.dialog = dialog;
		this.values = values;
	}

	@Override
	public void onScrollStarted(WheelView wheel) {
	}

	@Override
	public void onScrollFinished(WheelView wheel) {
		// The index and the value are written together only when a scroll finishes. values must be
		// the array the wheel shows, because the index is used directly into it.
		dialog.firstIndex = wheel.getCurrentItem();
		dialog.firstValue = values[wheel.getCurrentItem()];
	}
}
