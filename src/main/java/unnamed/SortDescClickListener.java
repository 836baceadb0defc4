/*
 * Click handler that saves "isReverse" as true, refreshes the sort radios, shows the loading
 * indicator and reloads comments.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class SortDescClickListener implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;

    public SortDescClickListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BBSDetailAboutTZListActivity.getPreferences(activity).saveBoolean("isReverse", true);
        BBSDetailAboutTZListActivity.setupSortRadiosStatic(activity);
        BBSDetailAboutTZListActivity.showLoading(activity);
        // SortAscClickListener uses a fixed page 1 and size 12, but here the page and size come
        // from the activity's current refresh page and page size.
        BBSDetailAboutTZListActivity.loadComments(activity,
                BBSDetailAboutTZListActivity.getRefreshPage(activity),
                BBSDetailAboutTZListActivity.getPageSize(activity),
                BBSDetailAboutTZListActivity.getOrderKey());
    }
}
