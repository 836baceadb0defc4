/*
 * Confirm action for a dialog on the first phone change screen. It launches the second phone
 * change activity and finishes the current one, so pressing back does not return to it.
 */
package unnamed;

import com.daldevan.anxindainew.ChangePhoneNumberActivity;
import com.daldevan.anxindainew.ChangePhoneNumberActivity2;

public class ChangePhoneSuccessListener implements CustomAlertDialog.ConfirmCallback {
	final ChangePhoneNumberActivity activity;

	public ChangePhoneSuccessListener(final ChangePhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ChangePhoneNumberActivity.launchActivity(this.activity, ChangePhoneNumberActivity2.class);
		this.activity.finish();
	}
}
