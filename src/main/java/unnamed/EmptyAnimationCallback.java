/*
 * Dismiss callback for CustomAlertDialog that takes no action when the dialog closes; it only
 * holds the activity.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class EmptyAnimationCallback implements CustomAlertDialog.DismissCallback {

    final InvesDetialNewActivity5 activity;

    public EmptyAnimationCallback(final InvesDetialNewActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }

}
