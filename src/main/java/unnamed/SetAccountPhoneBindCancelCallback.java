/*
 * Dismiss callback for the phone-binding prompt; declining leaves account settings unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountPhoneBindCancelCallback implements CustomAlertDialog.DismissCallback {
    final SetAccountActivity activity;

    public SetAccountPhoneBindCancelCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // nothing, just dismiss
    }
}
