/*
 * Writes the value chosen in a BankPickerDialog into the text view returned by getLoanMinText.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;

/**
 * The auto-bid form's picker: shows the picked value.
 */
public class LoanMinPickListener implements BankPickerDialog.BankSelectedCallback {
	final SetZiDongTouBiaoActivity activity;

	public LoanMinPickListener(SetZiDongTouBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		// The value is shown as received; no check or conversion happens here.
		SetZiDongTouBiaoActivity.getLoanMinText(activity).setText(value);
	}
}
