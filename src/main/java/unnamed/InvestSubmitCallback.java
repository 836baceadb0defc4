/*
 * Confirm handler for the invest dialog. With no network it clears the activity's confirmed flag
 * and shows a toast. With network and the flag clear, it shows a loading dialog the user cannot
 * cancel and submits the investment. While the flag is set, a repeated confirm does nothing.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class InvestSubmitCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialNewActivity2 activity;

    public InvestSubmitCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!MyNetworkBroadcastReceiver.isNetworkAvailable(this.activity)) {
            InvesDetialNewActivity2.setConfirmed(this.activity, false);
            ExclamationToast toast = new ExclamationToast(this.activity, Gravity.BOTTOM, true, "无网络链接，请稍后再试");
            toast.showShort();
        } else if (!InvesDetialNewActivity2.isConfirmed(this.activity)) {
            InvesDetialNewActivity2.callShowLoading(this.activity, "正在提交,请稍后......");
            // The null check covers a loading dialog that callShowLoading did not create.
            if (InvesDetialNewActivity2.getLoadingDialog(this.activity) != null) {
                InvesDetialNewActivity2.getLoadingDialog(this.activity).setCancelable(false);
            }
            InvesDetialNewActivity2.callSubmitInvest(this.activity);
        }
    }
}
