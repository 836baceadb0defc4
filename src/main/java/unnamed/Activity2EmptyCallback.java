/*
 * Keeps a reference to an InvesDetialNewActivity2 and answers the dialog's dismiss callback by
 * doing nothing.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class Activity2EmptyCallback implements CustomAlertDialog.DismissCallback {
    final InvesDetialNewActivity2 activity;

    public Activity2EmptyCallback(InvesDetialNewActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {

    }
}
