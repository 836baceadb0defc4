/*
 * Error callback for the status request that discards every failure, so StatusCallback never fires
 * on errors.
 */
package unnamed;

class EmptyErrorListener implements HttpClient2.ErrorCallback {
    final AuthStatusFetcher owner;

    EmptyErrorListener(AuthStatusFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String text) {

    }
}
