/*
 * Click listener that flips the "isReverse" preference, treating an unset flag as true, then
 * refreshes the sort options, shows loading and reloads replies with the current order mode.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class ReverseToggleClickListener implements View.OnClickListener {
    final BBSPlateDetailsActivity activity;

    public ReverseToggleClickListener(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent(activity.context, "isPositive");
        // E.g. an unset or true flag becomes false and false becomes true; in both branches the
        // write comes before the refresh and reload calls.
        if (BBSPlateDetailsActivity.getPrefs().getBoolean("isReverse", true)) {
            BBSPlateDetailsActivity.getPrefs().saveBoolean("isReverse", false);
            BBSPlateDetailsActivity.refreshSortOptions(activity);
            BBSPlateDetailsActivity.invokeShowLoading(activity);
            BBSPlateDetailsActivity.loadReplyPage(activity, 1, 12, BBSPlateDetailsActivity.getOrderMode());
        } else {
            BBSPlateDetailsActivity.getPrefs().saveBoolean("isReverse", true);
            BBSPlateDetailsActivity.refreshSortOptions(activity);
            BBSPlateDetailsActivity.invokeShowLoading(activity);
            BBSPlateDetailsActivity.loadReplyPage(activity, 1, 12, BBSPlateDetailsActivity.getOrderMode());
        }
    }
}
