/*
 * Scroll listener on BBSDetailAboutTZListActivity that shows the comment title bar once the list
 * is past row 0, but only after the activity's delay check reports elapsed. It hides the bar at
 * the top.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.listview.ZrcAbsListView;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class ReplyListScrollListener implements ZrcListView.OnScrollListener {
    final BBSDetailAboutTZListActivity activity;

    public ReplyListScrollListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            // While the delay is still pending, a scrolled list leaves the bar as it is rather
            // than hiding it. For example, firstVisibleItem 2 with the delay pending changes
            // nothing.
            if (BBSDetailAboutTZListActivity.isDelayElapsed(activity)) {
                BBSDetailAboutTZListActivity.getCommentTitleLayout(activity).setVisibility(View.VISIBLE);
            }
        } else {
            BBSDetailAboutTZListActivity.getCommentTitleLayout(activity).setVisibility(View.GONE);
        }
    }
}
