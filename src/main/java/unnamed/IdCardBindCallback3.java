/*
 * Confirm callback tied to InvesDetialNewActivity2. onConfirm builds an explicit Intent with no
 * extras and starts IdCardBindActivity from that activity without finishing it, so the activity
 * stays beneath the new screen.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.InvesDetialNewActivity2;

/** Callback for navigating to IdCardBindActivity */
public class IdCardBindCallback3 implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity2 activity;

    public IdCardBindCallback3(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, IdCardBindActivity.class);
        activity.startActivity(intent);
    }
}
