/*
 * Implements the dialog's dismiss callback for InvesDetialNewActivity3 with an empty body, so
 * dismissal triggers no action here.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class Activity3ConfirmCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialNewActivity3 activity;

    public Activity3ConfirmCallback(InvesDetialNewActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
