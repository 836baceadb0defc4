/*
 * Dismiss callback for dialogs on the pattern-creation screen; onDismissed takes no action, so
 * dismissing changes nothing.
 */
package unnamed;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

public class NoOpCreateCallback implements CustomAlertDialog.DismissCallback {
    final LockPatternCreatActivity activity;

    public NoOpCreateCallback( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
