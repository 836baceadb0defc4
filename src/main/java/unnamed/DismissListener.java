/*
 * Confirm callback used when a praise request is rejected; onConfirm does nothing.
 */
package unnamed;

class DismissListener implements CustomAlertDialog.ConfirmCallback {
	final PraiseResponseCallback finalCallback;

	DismissListener(PraiseResponseCallback finalCallback) {
		this.finalCallback = finalCallback;
	}

	@Override
	public void onConfirm() {
	}
}
