/*
 * Scroll listener for BBSDetailListActivity that shows the comment title bar once the first
 * visible row index is 1 or more and sets it GONE while row 0 is in view. Scroll-state changes are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.listview.ZrcAbsListView;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class ListScrollVisibilityListener implements ZrcListView.OnScrollListener {
    final BBSDetailListActivity activity;

    public ListScrollVisibilityListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs on every scroll callback, not only when row 0 crosses the edge. For example,
        // firstVisibleItem 0 gives GONE and 3 gives VISIBLE.
        if (firstVisibleItem >= 1) {
            BBSDetailListActivity.getCommentTitleLayout(activity).setVisibility(View.VISIBLE);
        } else {
            BBSDetailListActivity.getCommentTitleLayout(activity).setVisibility(View.GONE);
        }
    }
}
