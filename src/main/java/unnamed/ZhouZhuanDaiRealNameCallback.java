/*
 * Confirm callback that sends the user from InvesDetialZhouZhuanDaiActivity to real-name
 * authentication, leaving the host activity on the back stack underneath.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;
import com.daldevan.anxindainew.RealNameAuthActivity;

/**
 * Confirming opens RealNameAuthActivity with typeActivity "0" and the isPay flag from
 * getHasPayed.
 */
public class ZhouZhuanDaiRealNameCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiRealNameCallback(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.ConfirmCallback
    public void onConfirm() {
        Intent intent = new Intent(this.activity, RealNameAuthActivity.class);
        intent.putExtra("typeActivity", "0");
        // The flag is read from the host when the button is pressed, not when the callback is
        // built, so the value current at that moment is sent.
        intent.putExtra("isPay", InvesDetialZhouZhuanDaiActivity.getHasPayed(this.activity));
        this.activity.startActivity(intent);
    }
}
