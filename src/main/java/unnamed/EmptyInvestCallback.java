/*
 * Dismiss callback for CustomAlertDialog that takes no action when the dialog closes; it only
 * holds the activity.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class EmptyInvestCallback implements CustomAlertDialog.DismissCallback {

    final InvesDetialNewActivity3 activity;

    public EmptyInvestCallback(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {}

}
