/*
 * Confirm callback that opens the ID card binding screen. Unlike IdCardBindOpener, it calls the
 * fragment's own startActivity directly rather than the startActivityFrom helper.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class IdCardBindStarter implements CustomAlertDialog.ConfirmCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public IdCardBindStarter(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), IdCardBindActivity.class);
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity.
        this.fragment.startActivity(intent);
    }
}
