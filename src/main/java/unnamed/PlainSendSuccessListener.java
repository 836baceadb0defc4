/*
 * Success callback for StatisticsSender.sendStatisticsWithUid; it only logs the response through
 * EmptyLog and ignores the tag.
 */
package unnamed;

class PlainSendSuccessListener implements HttpClient2.SuccessCallback {
    final StatisticsSender owner;

	PlainSendSuccessListener(StatisticsSender owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response, String tag) {
		EmptyLog.logMessage("Statistics_String====" + response);
	}
}
