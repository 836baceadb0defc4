/*
 * Runnable that calls refresh() on the RefreshController it was built with; whoever schedules it
 * decides when that call happens.
 */
package unnamed;

class DelayedRefreshTask implements Runnable {
    final RefreshController owner;

    DelayedRefreshTask(RefreshController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
