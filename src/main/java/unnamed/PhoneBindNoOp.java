/*
 * Dismiss callback for a phone binding prompt. Dismissal does nothing, so the fragment and its
 * state stay as they were.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class PhoneBindNoOp implements CustomAlertDialog.DismissCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public PhoneBindNoOp(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
