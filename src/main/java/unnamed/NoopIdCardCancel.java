/*
 * Dismiss callback that takes no action when the dialog closes; it holds the TabAcctountFragment
 * it was created for.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

public class NoopIdCardCancel implements CustomAlertDialog.DismissCallback {
    final TabAcctountFragment fragment;

    public NoopIdCardCancel(TabAcctountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
