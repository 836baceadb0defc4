/*
 * Writes the value chosen in a BankPickerDialog into the text view returned by getLoanMaxText.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;

/**
 * The auto-bid form's picker: shows the picked value.
 */
public class LoanMaxPickListener implements BankPickerDialog.BankSelectedCallback {
	final SetZiDongTouBiaoActivity activity;

	public LoanMaxPickListener(SetZiDongTouBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		// The value is shown as received; no check or conversion happens here.
		SetZiDongTouBiaoActivity.getLoanMaxText(activity).setText(value);
	}
}
