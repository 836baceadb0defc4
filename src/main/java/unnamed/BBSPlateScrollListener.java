/*
 * Shows the comment title bar of the plate details screen once the list has scrolled past its
 * first row and hides it again at the top; changes in scroll state are ignored.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.listview.ZrcAbsListView;
import com.daldevan.anxindainew.listview.ZrcListView;

public class BBSPlateScrollListener implements ZrcListView.OnScrollListener {
    final BBSPlateDetailsActivity activity;

    public BBSPlateScrollListener(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            // For the "notifications" type, the bar appears only after the replies are reported as
            // loaded; if the list is past the first row before that, the bar keeps whatever
            // visibility it already had.
            if ("notifications".equals(BBSPlateDetailsActivity.getTypeClass(activity))) {
                if (BBSPlateDetailsActivity.isReplyLoaded(activity)) {
                    BBSPlateDetailsActivity.getCommentTitleLayout(activity).setVisibility(View.VISIBLE);
                }
            } else {
                BBSPlateDetailsActivity.getCommentTitleLayout(activity).setVisibility(View.VISIBLE);
            }
        } else {
            BBSPlateDetailsActivity.getCommentTitleLayout(activity).setVisibility(View.GONE);
        }
    }
}
