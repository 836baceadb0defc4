/*
 * Dismiss callback for the bank-binding prompt. Closing the dialog triggers no action and leaves
 * the fragment as it was.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class BankBindCancel implements CustomAlertDialog.DismissCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public BankBindCancel(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
