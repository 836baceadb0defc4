/*
 * Confirm callback that opens the ID card binding screen. It uses the host activity as context and
 * launches through the fragment's startActivityFrom helper.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class IdCardBindOpener implements CustomAlertDialog.ConfirmCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public IdCardBindOpener(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), IdCardBindActivity.class);
        TabAcctountOrLoginFragmentNew.startActivityFrom(this.fragment, intent);
    }
}
