/*
 * Dismiss callback for a self-info dialog; onDismissed takes no action, so dismissing leaves the
 * screen unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.SelfInfoActivity;

public class SelfInfoCancelCallback implements CustomAlertDialog.DismissCallback {
    final SelfInfoActivity activity;

    public SelfInfoCancelCallback(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
