/*
 * When the dialog is dismissed, clears the activity's click-lock flag so the activity no longer
 * treats clicks as locked.
 */
package unnamed;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountDismissCallback implements CustomAlertDialog.DismissCallback {
    final SetAccountActivity activity;

    public SetAccountDismissCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        SetAccountActivity.setClickLocked(activity, false);
    }
}
