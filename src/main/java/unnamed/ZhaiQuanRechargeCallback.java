/*
 * Confirm callback that opens RechargeActivity through an explicit intent carrying no extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialZhaiQuanActivity;
import com.daldevan.anxindainew.RechargeActivity;

public class ZhaiQuanRechargeCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialZhaiQuanActivity activity;

    public ZhaiQuanRechargeCallback(InvesDetialZhaiQuanActivity investZhaiQuanActivity) {
        this.activity = investZhaiQuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.ConfirmCallback
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.activity, RechargeActivity.class);
        // The host activity is not finished, so the user comes back to it when RechargeActivity
        // closes.
        this.activity.startActivity(intent);
    }
}
