/*
 * Confirm callback whose only action is asking the plate details activity to send its reply
 * through sendReplyIfAllowed.
 */
package unnamed;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class BBSPlateRefreshCallback implements CustomAlertDialog.ConfirmCallback {
    final BBSPlateDetailsActivity activity;

    public BBSPlateRefreshCallback(BBSPlateDetailsActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onConfirm() {
        activity.sendReplyIfAllowed();
    }
}
