/*
 * Decline action for the bank-card prompt; it does nothing beyond the dialog's own dismissal.
 */
package unnamed;

class BankBindCancelCallback2 implements CustomAlertDialog.DismissCallback
{
	final RechargeClickListener2 parent;

	BankBindCancelCallback2(RechargeClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onDismissed() {
	}
}
