/*
 * Polls a ZrcAbsListView every 500 ms until its fling runnable exists and has stopped scrolling,
 * then sends state 0 to the callback. refreshAnimating is cleared whenever the fling runnable
 * exists, even if it is still scrolling.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class FlingCheckRunnable implements Runnable {
    final ZrcAbsListView listView;
    private final FlingCallback callback;

    public FlingCheckRunnable(ZrcAbsListView listView, FlingCallback flingCallback) {
        this.listView = listView;
        this.callback = flingCallback;
    }

    @Override
    public void  run() {
        if (ZrcAbsListView.getFlingRunnable(this.listView) != null) {
            this.listView.refreshAnimating = false;
            if (!ZrcAbsListView.getFlingRunnable(this.listView).isScrolling()) {
                this.callback.changeState(0, (Object)null);
            } else {
                // Reposts the list's own stored check runnable rather than this instance, so each
                // later check runs through whatever runnable the list holds.
                this.listView.postDelayed(ZrcAbsListView.getFlingCheckRunnable(this.listView), 500L);
            }
        } else {
            this.listView.postDelayed(ZrcAbsListView.getFlingCheckRunnable(this.listView), 500L);
        }
    }
}
