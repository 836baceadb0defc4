/*
 * Confirm callback that opens the phone binding screen when the user accepts. It launches through
 * the fragment's startActivityFrom helper, using the host activity as the intent context.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class PhoneBindStarter implements CustomAlertDialog.ConfirmCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public PhoneBindStarter(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent it = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), PhoneBindActivity.class);
        TabAcctountOrLoginFragmentNew.startActivityFrom(this.fragment, it);
    }
}
