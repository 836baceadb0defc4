/*
 * Confirm callback for InvesDetialNewActivity2: when the dialog's confirm action fires, it starts
 * BankBindActivity from that activity with an explicit Intent that carries no extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class BankBindCallback4 implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialNewActivity2 activity;

    public BankBindCallback4(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, BankBindActivity.class);
        activity.startActivity(intent);
    }
}
