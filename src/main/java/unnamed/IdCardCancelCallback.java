/*
 * CustomAlertDialog.DismissCallback for InvesDetialNewActivity2 whose onDismissed has an empty
 * body, so dismissing triggers nothing; the activity is only stored.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

/** Dismiss callback that does nothing */
public class IdCardCancelCallback implements CustomAlertDialog.DismissCallback {

    final InvesDetialNewActivity2 activity;

    public IdCardCancelCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() { }
}
