/*
 * Success callback for MobileEventReporter's post; it only logs the response body through EmptyLog
 * and ignores the type argument.
 */
package unnamed;

class EventSuccessListener implements HttpClient2.SuccessCallback {
    final MobileEventReporter owner;

	EventSuccessListener(MobileEventReporter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String responseBody, String type) {
		EmptyLog.logMessage("Statistics_String_SECs====" + responseBody);
	}
}
