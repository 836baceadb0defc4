/*
 * Confirm handler for a redeem request. With a network connection, it shows a loading message,
 * makes the custom dialog non-cancelable when present and calls submitRedeemFor. Without a
 * connection, it shows a short toast at the bottom and submits nothing.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.view.Gravity;

import com.daldevan.anxindainew.WantRedeemActivity;

public class WantRedeemSubmitCallback implements CustomAlertDialog.ConfirmCallback {

    final WantRedeemActivity activity;

    public WantRedeemSubmitCallback(WantRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(activity)) {
            WantRedeemActivity.showLoadingFor(activity, "正在提交，请稍后......");
            // Read only after showLoadingFor has run. A null dialog is skipped, and the submit
            // still goes ahead.
            if (WantRedeemActivity.getCustomDialog(activity) != null) {
                WantRedeemActivity.getCustomDialog(activity).setCancelable(false);
            }
            WantRedeemActivity.submitRedeemFor(activity);
        } else {
            new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络链接，请稍后再试").showShort();
        }
    }
}
