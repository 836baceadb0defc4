/*
 * Error callback for StatisticsSender.sendStatistics; it ignores the message, so failures have no
 * effect.
 */
package unnamed;

class SendFailureListener implements HttpClient2.ErrorCallback {
    final StatisticsSender owner;

	SendFailureListener(StatisticsSender owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String message) {
	}
}
