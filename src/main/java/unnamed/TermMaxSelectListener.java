/*
 * Receives the string chosen in the picker dialog and writes it into the form's longest-term text
 * view.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * The reminder form's longest term picker: shows the picked value.
 */
public class TermMaxSelectListener implements BankPickerDialog.BankSelectedCallback {
	final SetXinBiaoTiXingActivity activity;

	public TermMaxSelectListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		// The value is shown as given; nothing parses it or compares it with the shortest term.
		SetXinBiaoTiXingActivity.getTermMaxText(activity).setText(value);
	}
}
