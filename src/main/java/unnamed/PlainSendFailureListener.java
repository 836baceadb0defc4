/*
 * Error callback for StatisticsSender.sendStatisticsWithUid; it ignores the message, so failures
 * have no effect.
 */
package unnamed;

class PlainSendFailureListener implements HttpClient2.ErrorCallback {
    final StatisticsSender owner;

	PlainSendFailureListener(StatisticsSender owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String message) {
	}
}
