/*
 * Confirm action on the second phone change screen. It opens that same activity class again and
 * finishes the current instance.
 */
package unnamed;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;

public class ChangePhoneSuccessListener2 implements CustomAlertDialog.ConfirmCallback {
	final ChangePhoneNumberActivity2 activity;

	public ChangePhoneSuccessListener2(final ChangePhoneNumberActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ChangePhoneNumberActivity2.openActivity(this.activity, ChangePhoneNumberActivity2.class);
		this.activity.finish();
	}
}
