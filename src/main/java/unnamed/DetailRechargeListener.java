/*
 * Opens the recharge screen when the user confirms a prompt raised from the detail page, without
 * finishing the detail activity.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.RechargeActivity;

/**
 * Confirm callback for detail page recharge prompt.
 * onConfirm: navigates to RechargeActivity.
 */
public class DetailRechargeListener implements CustomAlertDialog.ConfirmCallback {

    final InvesDetialZhouZhuanDaiActivity activity;

    public DetailRechargeListener(InvesDetialZhouZhuanDaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // setClass supplies both the package context and the target class; the detail page stays
        // beneath the new screen.
        Intent intent = new Intent();
        intent.setClass(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }
}
