/*
 * Keeps a reference to an InvesDetialNewActivity3 and does nothing when the dialog reports it was
 * dismissed.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class Activity3CancelCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialNewActivity3 activity;

    public Activity3CancelCallback(InvesDetialNewActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
