/*
 * Confirm action for the success dialog raised by the verify callback. It opens the target class,
 * when one was given, from the activity returned by the outer task's getOuter(), then finishes
 * that activity if it is not null.
 */
package unnamed;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;

class ChangePhoneDialogCallback implements CustomAlertDialog.ConfirmCallback {
	final ChangePhoneVerifyCallback outer;
	private final Class targetClass;

	ChangePhoneDialogCallback(final ChangePhoneVerifyCallback origin, final Class targetCls) {
		this.outer = origin;
		this.targetClass = targetCls;
	}

	@Override
	public void onConfirm() {
		if (this.targetClass != null) {
			ChangePhoneNumberActivity2.openActivity(
					this.outer.activity.getOuter(), this.targetClass);
		}
		if (this.outer.activity.getOuter() != null) {
			this.outer.activity.getOuter().finish();
		}
	}
}
