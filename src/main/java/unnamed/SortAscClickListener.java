/*
 * Click handler that saves "isReverse" as false, refreshes the sort radios and reloads comments
 * from page 1 with 12 items using the order key. It does not show a loading indicator.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class SortAscClickListener implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;

    public SortAscClickListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BBSDetailAboutTZListActivity.getPreferences(activity).saveBoolean("isReverse", false);
        BBSDetailAboutTZListActivity.setupSortRadiosStatic(activity);
        BBSDetailAboutTZListActivity.loadComments(activity, 1, 12,
                BBSDetailAboutTZListActivity.getOrderKey());
    }
}
