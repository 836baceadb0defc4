/*
 * Builds a popup entirely in code: a white vertical layout holding the button above a row of one
 * or two equally wide wheels, each backed by an ArrayTextWheelAdapter. The button reads the
 * wheels' current items at the moment of the click, so nothing is tracked while the wheels scroll.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.daldevan.anxindainew.widget.wheel.WheelView;

/**
 * A popup with one wheel (a value) or two wheels (a range: from and to) and a button that
 * closes it and reports the values the wheels show. With one wheel the second value is null.
 */
public class RangePickerDialog extends PopupWindow {

	public interface RangePickListener {
		public void onRangePicked(String first, String second);
	}

	public RangePickerDialog(Activity activity, String[] values, String buttonName,
			RangePickListener listener) {
		// Passing null for secondValues selects the one-wheel layout.
		this(activity, values, null, buttonName, listener);
	}

	public RangePickerDialog(Activity activity, final String[] firstValues,
			final String[] secondValues, String buttonName, final RangePickListener listener) {
		super(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		Button button = new Button(activity);
		button.setText(buttonName);
		content.addView(button, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout wheels = new LinearLayout(activity);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		final WheelView firstWheel = new WheelView(activity);
		firstWheel.setViewAdapter(new ArrayTextWheelAdapter<String>(activity, firstValues));
		// A width of 0 with weight 1 shares the row evenly: two wheels get half each, and a single
		// wheel gets all of it.
		wheels.addView(firstWheel, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		// secondWheel is null exactly when secondValues is null. The click handler tests
		// secondWheel, so secondValues is never indexed in the one-wheel case.
		final WheelView secondWheel = secondValues == null ? null : new WheelView(activity);
		if (secondWheel != null) {
			secondWheel.setViewAdapter(new ArrayTextWheelAdapter<String>(activity, secondValues));
			wheels.addView(secondWheel, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		content.addView(wheels, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the listener runs. Each index from getCurrentItem
				// goes straight into the array that wheel was built from.
				dismiss();
				listener.onRangePicked(firstValues[firstWheel.getCurrentItem()],
						secondWheel == null ? null : secondValues[secondWheel.getCurrentItem()]);
			}
		});
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a background drawable lets a tap outside or
		// the back key close the popup without reporting any value.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
