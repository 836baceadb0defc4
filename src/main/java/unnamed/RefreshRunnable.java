/*
 * Calls the owning BackgroundTask's refresh only when NetworkUtils2 reports the network as
 * available, and does nothing otherwise.
 */
package unnamed;

class RefreshRunnable implements Runnable {
    final BackgroundTask owner;

    RefreshRunnable(BackgroundTask backgroundTask) {
        this.owner = backgroundTask;
    }

    @Override
    public void run() {
        if (NetworkUtils2.isNetworkAvailable()) {
            this.owner.refresh();
        }
    }
}
