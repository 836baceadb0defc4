/*
 * Runs when the first wheel of a two-wheel picker stops scrolling. It records the chosen first
 * entry in the dialog's shared fields and swaps the second wheel's contents for that entry's row.
 * For example, with values2d {{"a1","a2"},{"b1"}} and firstValues {"A","B"}, stopping on index 1
 * sets firstIndex 1, firstValue "B" and secondValue "b1". The second wheel then shows only "b1".
 */
package unnamed;

import android.content.Context;

import com.daldevan.anxindainew.widget.wheel.WheelView;

class FirstWheelChangeListener implements WheelScrollListener {
	final WheelPickerDialog dialog;

	FirstWheelChangeListener(WheelPickerDialog  this$0, String[][] values2d,
			String[] firstValues, Context context) {
		this.dialog = this$0;
		this.values2d = values2d;
		this.firstValues = firstValues;
		this.context = context;

	}

	private final String[][] values2d;
	private final String[] firstValues;
	private final Context context;

	@Override
	public void onScrollStarted(WheelView wheel) {
	}

	@Override
	public void onScrollFinished(WheelView wheel) {
		int currentIndex = wheel.getCurrentItem();
		dialog.firstIndex = currentIndex;
		// The selected row must contain at least one item, because the second wheel is reset to
		// index 0.
		dialog.secondValue = values2d[currentIndex][0];
		dialog.firstValue = firstValues[currentIndex];
		// refill the second wheel with the items of the selected first entry
		dialog.secondAdapter = dialog.new WheelTextAdapter(
				context, values2d[currentIndex], 0);
		dialog.secondWheel.setViewAdapter(dialog.secondAdapter);
		// The second wheel returns to its top item, so secondValue set above matches what it
		// shows.
		dialog.secondWheel.setCurrentItem(0);
	}
}
