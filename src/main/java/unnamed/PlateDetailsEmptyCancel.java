/*
 * Confirm callback for a custom alert dialog whose onConfirm is empty, so confirming triggers no
 * further action here.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class PlateDetailsEmptyCancel implements CustomAlertDialog.ConfirmCallback {
    final BBSPlateDetailsActivity activity;

    public PlateDetailsEmptyCancel(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}
