/*
 * Starts a pull-to-refresh from code. It runs only when the list has a header that is not in state
 * 1, a refresh listener is set, touchMode is -1 and scrollOffset is 0. It then marks the refresh
 * as started, calls onRefresh, puts the header in state 1, scrolls so the header shows, and sets
 * touchMode to 5.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class FlingStartRunnable implements Runnable {
    final ZrcAbsListView listView;

    public FlingStartRunnable(ZrcAbsListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (ZrcAbsListView.getHeader(listView) != null
                && ZrcAbsListView.getHeader(listView).getState() != 1) {
            if (ZrcAbsListView.getRefreshStartListener(listView) != null
                    && this.listView.touchMode == -1) {
                if (this.listView.scrollOffset == 0) {
                    int headerHeight = ZrcAbsListView.getHeader(this.listView).getHeight();
                    // The target top is the header height plus headerOffset, and the scroll
                    // distance is firstTop minus this target.
                    int startOffset = headerHeight + this.listView.headerOffset;
                    // The fling runnable is created lazily so that startScroll below always has an
                    // object to call.
                    if (ZrcAbsListView.getFlingRunnable(this.listView) == null) {
                        ZrcAbsListView.setFlingRunnable(this.listView,
                                this.listView.new FlingRunnable());
                    }
                    ZrcAbsListView.setRefreshStarted(this.listView, true);
                    ZrcAbsListView.getRefreshStartListener(this.listView).onRefresh();
                    this.listView.refreshAnimating = true;
                    // Example: with header height 100, headerOffset 0, firstTop 0 and scrollSpeed
                    // 2, the scroll moves by -100 with a duration of 100 / 2 + 50 = 100.
                    ZrcAbsListView.getHeader(this.listView).changeState(1, (Object)null);
                    // duration grows with the distance to scroll
                    ZrcAbsListView.getFlingRunnable(this.listView).startScroll(
                            this.listView.firstTop - startOffset,
                            (int)(Math.abs(startOffset - this.listView.firstTop)
                                    / this.listView.scrollSpeed) + 50, true);
                    // touchMode is set last, after the scroll starts; since it is no longer -1, a
                    // second run skips the refresh while this one is in progress.
                    this.listView.touchMode = 5;
                }
            }
        }
    }
}
