/*
 * Dismiss callback for the phone binding prompt. Closing the dialog triggers no action and leaves
 * the fragment untouched.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class PhoneBindDismiss implements CustomAlertDialog.DismissCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public PhoneBindDismiss(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
