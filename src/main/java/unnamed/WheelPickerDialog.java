/*
 * Shows a one- or two-wheel picker in an AlertDialog that closes on an outside touch. The
 * constructor picks the layout, fills the wheels starting at index 0 and attaches scroll and done
 * listeners. In the two-wheel form, the listeners share state through the package-visible fields.
 * The first wheel's listener sets firstIndex and firstValue, resets secondValue and rebuilds
 * secondAdapter and secondWheel. The second wheel's listener reads firstIndex to pick secondValue.
 * The done listener reports firstValue and secondValue.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.wheel.WheelView;

public class WheelPickerDialog {

	AlertDialog dialog;

	private WheelView firstWheel;

	WheelView secondWheel;

	/**
	 * Text adapter for the wheels that draws items in a sans-serif face. It keeps the last index
	 * it was asked to draw in position, and the index it was given in selectedIndex.
	 */
	public class WheelTextAdapter extends ArrayTextWheelAdapter<String> {
		int position;

		int selectedIndex;

		public WheelTextAdapter(Context context, String[] items, int current) {
			super(context, items);
			selectedIndex = current;
		}

		public void setSelectedIndex(int index) {
			selectedIndex = index;
		}

		@Override
		protected void styleTextView(TextView view) {
			super.styleTextView(view);
			// Set after the superclass styling, so this typeface replaces whatever the superclass
			// applied.
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			// Records the index of each item view as it is requested, so position holds the most
			// recently built item.
			position = index;
			return super.getItemView(index, cachedView, parent);
		}

	}

	private WheelTextAdapter firstAdapter;

	WheelTextAdapter secondAdapter;

	/**
	 * Shared with the wheel listeners, which rewrite these as the wheels stop. They start at index
	 * 0 of each array.
	 */
	String firstValue;

	String secondValue;

	/**
	 * Stays 0 until the first wheel stops, which matches the initial top item.
	 */
	int firstIndex;

	public WheelPickerDialog(Context context, String[] firstValues,
			String buttonName, OnValuesSelectedListener onValuesSelectedListener) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.onewheel_dialog);
		Button button = (Button) window.findViewById(R.id.done);
		button.setText(buttonName);
		button.setOnClickListener(new OneWheelDoneClickListener(this, onValuesSelectedListener));

		// firstValues must be non-empty. In this one-wheel form secondValue is never set and stays
		// null.
		firstValue = firstValues[0];
		firstWheel = (WheelView) window.findViewById(R.id.wheel_view);
		firstAdapter = new WheelTextAdapter(context, firstValues, 0);
		firstWheel.setViewAdapter(firstAdapter);
		firstWheel.setCurrentItem(0);
		firstWheel.addScrollListener(new OneWheelChangeListener(this, firstValues));
	}

	public WheelPickerDialog(Context context, String[] firstValues,
			String[][] secondValues, String buttonName,
			OnValuesSelectedListener onValuesSelectedListener) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.twowheel_dialog);
		Button button = (Button) window.findViewById(R.id.done);
		button.setText(buttonName);
		button.setOnClickListener(new WheelDoneClickListener(this,
				onValuesSelectedListener));

		firstValue = firstValues[0];
		// secondValues must have a non-empty row for every index of firstValues, because the
		// listeners index a row by the first wheel's position and read its item 0.
		secondValue = secondValues[0][0];
		firstWheel = (WheelView) window.findViewById(R.id.wheel_view);
		secondWheel = (WheelView) window.findViewById(R.id.wheel_view1);
		firstAdapter = new WheelTextAdapter(context, firstValues, 0);
		firstWheel.setViewAdapter(firstAdapter);
		firstWheel.setCurrentItem(0);
		firstWheel.addScrollListener(new FirstWheelChangeListener(this, secondValues, firstValues,
				context));
		secondAdapter = new WheelTextAdapter(context, secondValues[0], 0);
		secondWheel.setViewAdapter(secondAdapter);
		secondWheel.setCurrentItem(0);

		secondWheel.addScrollListener(new SecondWheelChangeListener(this, secondValues));
	}

	public static interface OnValuesSelectedListener {
		public void onValuesSelected(String firstValue, String secondValue);
	}
}
