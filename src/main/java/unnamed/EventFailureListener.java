/*
 * Error callback for MobileEventReporter's post; it ignores the message, so a failed report has no
 * effect.
 */
package unnamed;

class EventFailureListener implements HttpClient2.ErrorCallback {
    final MobileEventReporter owner;

	EventFailureListener(MobileEventReporter owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String extra) {
	}
}
