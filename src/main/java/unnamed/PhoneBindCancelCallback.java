/*
 * Decline action for the phone prompt; no work beyond the dialog closing.
 */
package unnamed;

class PhoneBindCancelCallback implements CustomAlertDialog.DismissCallback
{
	final RechargeClickListener2 parent;

	PhoneBindCancelCallback(RechargeClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onDismissed() {
	}
}
