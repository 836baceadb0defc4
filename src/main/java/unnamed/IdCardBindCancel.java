/*
 * Dismiss callback for the ID card binding prompt. Closing the dialog triggers no action and
 * leaves the fragment untouched.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class IdCardBindCancel implements CustomAlertDialog.DismissCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public IdCardBindCancel(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
