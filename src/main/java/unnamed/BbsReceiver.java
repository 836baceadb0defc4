/*
 * Reacts to two local broadcasts sent to the grid tab; any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabBBSGridFragment;

/**
 * Local broadcasts of the older forum grid tab: a theme change repaints it, and the gold market's
 * notice takes away the "NEW" badge of the user area.
 */
public class BbsReceiver extends BroadcastReceiver {

    final TabBBSGridFragment fragment;

    public BbsReceiver(TabBBSGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.daldevan.anxindainew.background.model".equals(action)) {
            fragment.applyTheme();
        } else if ("action_goldmoneymarket_hongdian_bbsAccountActivity".equals(action)) {
            TabBBSGridFragment.getBadgeView(fragment).setVisibility(View.GONE);
        }
    }
}
