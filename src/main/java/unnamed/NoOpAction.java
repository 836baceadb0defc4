/*
 * Dismiss callback for CustomAlertDialog that does nothing, for dialogs whose dismissal needs no
 * follow-up.
 */
package unnamed;

import com.daldevan.anxindainew.BBsDetailActivity;

public class NoOpAction implements CustomAlertDialog.DismissCallback {

    final BBsDetailActivity activity;

    public NoOpAction(BBsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
