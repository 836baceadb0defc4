/*
 * Puts the value picked in the reminder form's picker dialog into its rate text.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * The reminder form's annual rate picker: shows the picked value.
 */
public class RateSelectListener implements BankPickerDialog.BankSelectedCallback {
	final SetXinBiaoTiXingActivity activity;

	public RateSelectListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		SetXinBiaoTiXingActivity.getRateText(activity).setText(value);
	}
}
