/*
 * Decline action for the real-name prompt; declining only closes the dialog, nothing else runs.
 */
package unnamed;

class IdCardBindCancelCallback implements CustomAlertDialog.DismissCallback
{
	final RechargeClickListener2 parent;

	IdCardBindCancelCallback(RechargeClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onDismissed() {
	}
}
