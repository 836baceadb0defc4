/*
 * Confirm callback that builds an intent for LoginActivityNew with a "tabid" extra of "faxian".
 * The intent is launched through TabDiscoverFragment's static launchIntentFor helper rather than
 * by this class.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;

public class DiscoverLoginNavigator implements CustomAlertDialog.ConfirmCallback {

    final TabDiscoverFragment fragment;

    public DiscoverLoginNavigator(TabDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.activity, LoginActivityNew.class);
        intent.putExtra("tabid", "faxian");
        TabDiscoverFragment.launchIntentFor(fragment, intent);
    }
}
