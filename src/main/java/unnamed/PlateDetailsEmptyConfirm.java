/*
 * Dismiss callback for a custom alert dialog whose onDismissed is empty, so dismissing runs no
 * code here.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class PlateDetailsEmptyConfirm implements CustomAlertDialog.DismissCallback {
    final BBSPlateDetailsActivity activity;

    public PlateDetailsEmptyConfirm(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
