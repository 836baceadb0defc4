/*
 * Receives the string chosen in the picker dialog and writes it into the form's shortest-term text
 * view.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * The reminder form's shortest term picker: shows the picked value.
 */
public class TermMinSelectListener implements BankPickerDialog.BankSelectedCallback {
	final SetXinBiaoTiXingActivity activity;

	public TermMinSelectListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		// The value is shown as given; nothing parses it or compares it with the longest term.
		SetXinBiaoTiXingActivity.getTermMinText(activity).setText(value);
	}
}
