/*
 * When the one-wheel picker's button is tapped, reports the firstValue and secondValue that
 * OneWheelChangeListener left on the WheelPickerDialog.
 */
package unnamed;

import android.view.View;

/**
 * The one-wheel picker's button: closes the dialog and reports the picked value (the second
 * value stays null).
 */
class OneWheelDoneClickListener implements View.OnClickListener {
	final WheelPickerDialog wheelDialog;
	private final WheelPickerDialog.OnValuesSelectedListener listener;

	OneWheelDoneClickListener(WheelPickerDialog wheelDialog,
			WheelPickerDialog.OnValuesSelectedListener listener) {
		this.wheelDialog = wheelDialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the callback runs. A null listener just closes the
		// dialog.
		wheelDialog.dialog.dismiss();
		if (listener != null) {
			listener.onValuesSelected(wheelDialog.firstValue, wheelDialog.secondValue);
		}
	}
}
