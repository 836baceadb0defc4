/*
 * Switches comments to reverse order: it saves isReverse as true, lets the activity update its
 * sort order, shows the loading dialog and reloads page 1 with 12 items.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 反序排序按钮点击事件
 */
public class ReverseOrderClickListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public ReverseOrderClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BBSDetailListActivity.getPrefs(activity).saveBoolean("isReverse", true);
        BBSDetailListActivity.updateSortOrder(activity);
        // CommentLoadCallback calls hideLoadingDialog on each successful response.
        BBSDetailListActivity.showLoadingDialog(activity);
        BBSDetailListActivity.loadCommentPage(activity, 1, 12, BBSDetailListActivity.getOrderKey());
    }
}
