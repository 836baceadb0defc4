/*
 * Success callback for StatisticsSender.sendStatistics; it only logs the response through EmptyLog
 * and ignores the tag.
 */
package unnamed;

class SendSuccessListener implements HttpClient2.SuccessCallback {
    final StatisticsSender owner;

	SendSuccessListener(StatisticsSender owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response, String tag) {
		EmptyLog.logMessage("Statistics_String====" + response);
	}
}
