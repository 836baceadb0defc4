/*
 * Dismiss callback for CustomAlertDialog that takes no action when the dialog closes; it only
 * holds the activity.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity4;

public class EmptyCountdownCallback implements CustomAlertDialog.DismissCallback {

    final InvesDetialNewActivity4 activity;

    public EmptyCountdownCallback(final InvesDetialNewActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }

}
