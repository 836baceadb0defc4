/*
 * When the network is available, switches the invest fragment to its Zhaiquan tab and then makes
 * the tabs unclickable. Offline it only shows a no-network toast at the bottom, and the tabs stay
 * clickable.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class ClaimsListTapListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public ClaimsListTapListener(TabInvestNewFragment fragment) {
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

        // The event is tracked whether or not the tab switch happened, so offline taps are counted
        // as well.
        EventTracker.track(fragment.hostActivity, "claims_list_button");
    }
}
