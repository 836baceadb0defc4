/*
 * Confirm callback that opens ChongZhiActivity from InvesDetialZhouZhuanDaiActivity through an
 * explicit intent without extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.InvesDetialZhouZhuanDaiActivity;

public class ZhouZhuanDaiTopUpCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialZhouZhuanDaiActivity activity;

    public ZhouZhuanDaiTopUpCallback(InvesDetialZhouZhuanDaiActivity investZhouZhuanActivity) {
        this.activity = investZhouZhuanActivity;
    }

    @Override // unnamed.CustomAlertDialog.ConfirmCallback
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.activity, ChongZhiActivity.class);
        // The host is not finished, so returning from ChongZhiActivity lands back on it.
        this.activity.startActivity(intent);
    }
}
