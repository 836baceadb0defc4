package unnamed;

import com.daldevan.anxindainew.LockPatternActivity;

/**
 * Dismiss callback for the login dialog of the lock pattern activity.
 * onDismissed: noop.
 */
public class LockPatternCancelListener implements CustomAlertDialog.DismissCallback {

    final LockPatternActivity activity;

    public LockPatternCancelListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissing the login dialog leaves the lock screen as it is.
     */
    @Override
    public void onDismissed() {
    }
}
