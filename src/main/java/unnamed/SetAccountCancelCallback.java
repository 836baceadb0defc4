/*
 * Dismiss callback for an account-settings dialog; onDismissed takes no action, so the screen
 * stays unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountCancelCallback implements CustomAlertDialog.DismissCallback {
    final SetAccountActivity activity;

    public SetAccountCancelCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }
}
