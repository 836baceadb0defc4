/*
 * Confirm callback for the bank-binding prompt. When the user confirms, it opens the bank card
 * binding screen from the fragment's activity.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class BankBindOpener implements CustomAlertDialog.ConfirmCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public BankBindOpener(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // getActivity() returns null once the fragment is detached, so this must run while the
        // fragment is still attached.
        Intent intent = new Intent(this.fragment.getActivity(), BankBindActivity.class);
        TabAcctountOrLoginFragmentNew.startActivityFrom(this.fragment, intent);
    }
}
