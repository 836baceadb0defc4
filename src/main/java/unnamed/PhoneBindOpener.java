/*
 * Confirm callback for the phone binding prompt. On confirm, it opens the phone binding screen
 * with the host activity as context through the fragment's startActivityFrom helper.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class PhoneBindOpener implements CustomAlertDialog.ConfirmCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public PhoneBindOpener(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), PhoneBindActivity.class);
        TabAcctountOrLoginFragmentNew.startActivityFrom(this.fragment, intent);
    }
}
