/*
 * Stores an InvesDetialNewActivity3 reference and responds to the dialog's dismissal by doing
 * nothing at all.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class Activity3EmptyCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialNewActivity3 activity;

    public Activity3EmptyCallback(InvesDetialNewActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
