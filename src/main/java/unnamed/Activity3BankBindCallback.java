/*
 * A confirm callback for CustomAlertDialog that, when confirmed, opens BankBindActivity from the
 * InvesDetialNewActivity3 it was built with.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class Activity3BankBindCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialNewActivity3 activity;
    public Activity3BankBindCallback(InvesDetialNewActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The held activity serves as the Context for this explicit intent and also starts it.
        Intent it = new Intent(activity, BankBindActivity.class);
        activity.startActivity(it);
    }
}
