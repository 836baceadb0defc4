/*
 * Confirm callback holding an InvesDetialNewActivity2. onConfirm starts PhoneBindActivity from it
 * with an explicit Intent and no extras, keeping the activity open beneath the new screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialNewActivity2;
import com.daldevan.anxindainew.PhoneBindActivity;

/** Callback for navigating to PhoneBindActivity */
public class PhoneBindNavCallback implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity2 activity;

    public PhoneBindNavCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        activity.startActivity(intent);
    }
}
