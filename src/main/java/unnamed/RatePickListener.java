/*
 * Puts the value picked in the auto-bid form's picker dialog into its rate text.
 */
package unnamed;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;

/**
 * The auto-bid form's picker: shows the picked value.
 */
public class RatePickListener implements BankPickerDialog.BankSelectedCallback {
	final SetZiDongTouBiaoActivity activity;

	public RatePickListener(SetZiDongTouBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		SetZiDongTouBiaoActivity.getRateText(activity).setText(value);
	}
}
