/*
 * Runs on the owner's handler to cancel its queued refresh and reset tasks, then stop the refresh
 * and reset the owner's state.
 */
package unnamed;

class PendingRefreshRunnable implements Runnable {

    final RefreshController owner;

    PendingRefreshRunnable(RefreshController refreshController) {
        owner = refreshController;

    }

    @Override
    public void run() {
        owner.handler.removeCallbacks(owner.refreshTask);
        owner.handler.removeCallbacks(owner.resetTask);
        owner.stopRefresh();
        owner.resetState();
    }
}
