/*
 * Handles the done button of the two-wheel picker. It closes the dialog and reports the dialog's
 * current firstValue and secondValue.
 */
package unnamed;

import android.view.View;

class WheelDoneClickListener implements View.OnClickListener {
	final WheelPickerDialog wheelDialog;

	WheelDoneClickListener(WheelPickerDialog wheelDialog,
			WheelPickerDialog.OnValuesSelectedListener onValuesSelectedListener) {
		this.wheelDialog = wheelDialog;
		listener = onValuesSelectedListener;

	}

	private final WheelPickerDialog.OnValuesSelectedListener listener;
	@Override
	public void onClick(View v) {
		// The dialog is dismissed even without a listener. In that case the chosen values are
		// simply not reported.
		wheelDialog.dialog.dismiss();
		if (listener != null) {
			listener.onValuesSelected(wheelDialog.firstValue,
					wheelDialog.secondValue);
		}
	}
}
