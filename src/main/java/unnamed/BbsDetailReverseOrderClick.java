/*
 * Flips the comment sort order kept in the "isReverse" preference and reloads the list. A missing
 * preference counts as true, so the first tap stores false. Both branches then refresh the sort
 * radios, show the loading dialog and request the refresh page with the order key; only the stored
 * value differs.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailReverseOrderClick implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;

    public BbsDetailReverseOrderClick(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads true when the preference is unset, whereas BbsDetailPublishCallback reads false
        // when it is unset.
        if(BBSDetailAboutTZListActivity.getPreferences(activity).getBoolean("isReverse", true)){
            BBSDetailAboutTZListActivity.getPreferences(activity).saveBoolean("isReverse", false);
            BBSDetailAboutTZListActivity.setupSortRadiosStatic(activity);
            BBSDetailAboutTZListActivity.showLoading(activity);
            BBSDetailAboutTZListActivity.loadComments(activity, BBSDetailAboutTZListActivity.getRefreshPage(activity), BBSDetailAboutTZListActivity.getPageSize(activity), BBSDetailAboutTZListActivity.getOrderKey());
        }else{
            BBSDetailAboutTZListActivity.getPreferences(activity).saveBoolean("isReverse", true);
            BBSDetailAboutTZListActivity.setupSortRadiosStatic(activity);
            BBSDetailAboutTZListActivity.showLoading(activity);
            BBSDetailAboutTZListActivity.loadComments(activity, BBSDetailAboutTZListActivity.getRefreshPage(activity), BBSDetailAboutTZListActivity.getPageSize(activity), BBSDetailAboutTZListActivity.getOrderKey());

        }

    }
}
