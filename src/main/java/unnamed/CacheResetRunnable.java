/*
 * Turns off a ZrcAbsListView's child drawing cache once caching has started. It clears both
 * caching flags and stops drawing children from cache. It drops the children's caches unless the
 * scrolling cache is kept, and redraws the list when it is not always drawn with cache.
 */
package unnamed;

import android.view.ViewGroup;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class CacheResetRunnable implements Runnable {
    final ZrcAbsListView listView;

    public CacheResetRunnable(ZrcAbsListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // When caching never started this does nothing, and the first run clears the flag, so a
        // repeated run is a no-op.
        if (this.listView.cachingStarted) {
            ZrcAbsListView listView = this.listView;
            this.listView.cachingActive = false;
            listView.cachingStarted = false;
            ZrcAbsListView.setChildrenDrawnWithCache(this.listView, false);
            // Children keep their drawing caches when the persistent-drawing-cache mask includes
            // the scrolling-cache bit.
            if ((this.listView.getPersistentDrawingCache() & ViewGroup.PERSISTENT_SCROLLING_CACHE) == 0) {
                ZrcAbsListView.setChildrenDrawingCache(this.listView, false);
            }
            if (!this.listView.isAlwaysDrawnWithCacheEnabled()) {
                this.listView.invalidate();
            }
        }
    }
}
