/*
 * Dismiss callback for the login prompt; dismissing the prompt does nothing.
 */
package unnamed;

class CancelListener implements CustomAlertDialog.DismissCallback {
	final PraiseClickListener2 parent;

	CancelListener(PraiseClickListener2 parent) {
		this.parent = parent;
	}

	public void onDismissed() {
	}
}
