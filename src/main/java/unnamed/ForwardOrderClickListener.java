/*
 * Switches comment sorting to forward order: it stores isReverse as false, lets the activity
 * update its sort order, then reloads page 1 with 12 items.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 正序排序按钮点击事件
 */
public class ForwardOrderClickListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public ForwardOrderClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BBSDetailListActivity.getPrefs(activity).saveBoolean("isReverse", false);
        BBSDetailListActivity.updateSortOrder(activity);
        BBSDetailListActivity.loadCommentPage(activity, 1, 12, BBSDetailListActivity.getOrderKey());
    }
}
