/*
 * Click handler that opens ToupLevelActivity from the redeem screen with the main_in/main_out
 * transition, but only when MyNetworkBroadcastReceiver reports a network. Otherwise it shows a
 * short bottom toast saying there is no network connection and stays on the redeem screen. In both
 * cases the redeem screen is left open.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ToupLevelActivity;
import com.daldevan.anxindainew.WantRedeemActivity;

public class WantRedeemVipClickListener implements View.OnClickListener {

    final WantRedeemActivity activity;

    public WantRedeemVipClickListener(WantRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(activity)) {
            Intent i = new Intent();
            i.setClass(activity, ToupLevelActivity.class);
            activity.startActivity(i);
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        } else {
            new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        }
    }
}
