/*
 * When the second wheel stops, stores the chosen item of the current row in the dialog's
 * secondValue.
 */
package unnamed;

import com.daldevan.anxindainew.widget.wheel.WheelView;

class SecondWheelChangeListener implements WheelScrollListener {
	final WheelPickerDialog dialog;

	SecondWheelChangeListener(WheelPickerDialog dialog,
			String[][] typesForView2d) {
		this.dialog = dialog;
		this.values2d = typesForView2d;

	}

	private final String[][] values2d;

	@Override
	public void onScrollStarted(WheelView wheel) {
	}

	@Override
	public void onScrollFinished(WheelView wheel) {
		int currentIndex = wheel.getCurrentItem();
		// The row comes from the dialog's firstIndex, which the first wheel's listener keeps
		// current. For example, with firstIndex 1 and current item 0, the value is
		// typesForView2d[1][0].
		dialog.secondValue = values2d[dialog.firstIndex][currentIndex];
	}
}
