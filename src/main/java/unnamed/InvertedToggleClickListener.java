/*
 * Click listener that records an "isInverted" event, stores true under the shared "isReverse"
 * preference, refreshes the sort options, shows loading and reloads replies with the current order
 * mode.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class InvertedToggleClickListener implements View.OnClickListener {
    final BBSPlateDetailsActivity activity;

    public InvertedToggleClickListener(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent(activity.context, "isInverted");
        // Unlike ReverseToggleClickListener this always stores true, so repeated clicks keep the
        // same order rather than flipping it.
        BBSPlateDetailsActivity.getPrefs().saveBoolean("isReverse", true);
        BBSPlateDetailsActivity.refreshSortOptions(activity);
        BBSPlateDetailsActivity.invokeShowLoading(activity);
        BBSPlateDetailsActivity.loadReplyPage(activity, 1, 12, BBSPlateDetailsActivity.getOrderMode());
    }
}
