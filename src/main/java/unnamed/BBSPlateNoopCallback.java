/*
 * Dismiss callback for a dialog on the plate details screen that does nothing; it exists only to
 * satisfy CustomAlertDialog.DismissCallback.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class BBSPlateNoopCallback implements CustomAlertDialog.DismissCallback {
    final BBSPlateDetailsActivity activity;

    public BBSPlateNoopCallback(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onDismissed() {
    }
}
