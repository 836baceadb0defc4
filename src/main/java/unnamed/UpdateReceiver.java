/*
 * Receiver registered by the forum tab fragment. Of the actions it receives, only one leads to a
 * refresh of that fragment; all others are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.ui.fragment.TabBBSNew_Fragment;

/**
 * Local broadcasts of the older forum board tab: a theme change reloads the tab's theme.
 */
public class UpdateReceiver extends BroadcastReceiver {

    final TabBBSNew_Fragment fragment;

    public UpdateReceiver(TabBBSNew_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so an intent with a null action is simply ignored.
        if ("com.daldevan.anxindainew.background.model".equals(intent.getAction())) {
            TabBBSNew_Fragment.refresh(fragment);
        }
    }
}
