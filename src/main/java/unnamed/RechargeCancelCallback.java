/*
 * Dismiss callback given to the phone-binding prompt; onDismissed is empty, so cancelling that
 * prompt runs no action here.
 */
package unnamed;

class RechargeCancelCallback implements CustomAlertDialog.DismissCallback{
	final RechargeClickListener3 listener;

	RechargeCancelCallback(RechargeClickListener3 rechargeClickListener) {
		this.listener=rechargeClickListener;
	}

	@Override
	public void onDismissed() {

	}
}
