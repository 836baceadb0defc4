/*
 * Click handler that flips the stored "isReverse" preference, refreshes the sort display, shows
 * the loading dialog and reloads page 1 with 12 items using getOrderKey.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class ReverseOrderToggleListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public ReverseOrderToggleListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing preference counts as true here, so the first click stores false.
        // PostReplyCallback reads the same key with a default of false.
        if (BBSDetailListActivity.getPrefs(activity).getBoolean("isReverse", true)) {
            BBSDetailListActivity.getPrefs(activity).saveBoolean("isReverse", false);
            BBSDetailListActivity.updateSortOrder(activity);
            BBSDetailListActivity.showLoadingDialog(activity);
            // Both branches send the same reload arguments; the only difference between them is
            // the saved flag.
            BBSDetailListActivity.loadCommentPage(activity, 1, 12, BBSDetailListActivity.getOrderKey());
        } else {
            BBSDetailListActivity.getPrefs(activity).saveBoolean("isReverse", true);
            BBSDetailListActivity.updateSortOrder(activity);
            BBSDetailListActivity.showLoadingDialog(activity);
            BBSDetailListActivity.loadCommentPage(activity, 1, 12, BBSDetailListActivity.getOrderKey());
        }
    }
}
