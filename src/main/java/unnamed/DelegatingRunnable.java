/*
 * Runnable that forwards run() to its BackgroundHost's runTask, on whichever thread executes it.
 */
package unnamed;

class DelegatingRunnable implements Runnable {
    final BackgroundHost owner;

    DelegatingRunnable(BackgroundHost host) {
        owner = host;
    }

    @Override
    public void run() {
        owner.runTask();
    }
}
