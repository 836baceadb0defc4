/*
 * Dismiss callback for dialogs on the unlock screen; onDismissed takes no action and leaves the
 * screen as it was.
 */
package unnamed;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

public class NoOpUnlockCallback implements CustomAlertDialog.DismissCallback {
    final LockPatternUnlockActivity activity;

    public NoOpUnlockCallback( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
