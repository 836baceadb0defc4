/*
 * When the network is available, switches the invest fragment to its Zhaiquan tab and then makes
 * the tabs unclickable. Without a network it shows a no-network toast at the bottom instead and
 * leaves the tabs as they are.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class ClaimsListClickListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public ClaimsListClickListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.hostActivity)) {
            fragment.selectZhaiquanTab();
            fragment.setTabsClickable(false);
        } else {
            new ExclamationToast(fragment.hostActivity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        }

        // The "claims_list_button" event is recorded on both branches, so taps made while offline
        // are counted too.
        EventTracker.track(fragment.hostActivity, "claims_list_button");
    }
}
