/*
 * Confirm callback that builds an intent for LoginActivity with a "tabid" extra of "faxian". It
 * launches the intent through TabDiscoverFragment's static launchIntentFor helper instead of
 * calling startActivity directly.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;

public class DiscoverLoginActivityNavigator implements CustomAlertDialog.ConfirmCallback {

    final TabDiscoverFragment fragment;

    public DiscoverLoginActivityNavigator(TabDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        intent.putExtra("tabid", "faxian");
        TabDiscoverFragment.launchIntentFor(fragment, intent);
    }
}
