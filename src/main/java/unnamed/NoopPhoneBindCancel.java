/*
 * Dismiss callback that takes no action when the dialog closes; it holds the TabAccountNewFragment
 * it was created for.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class NoopPhoneBindCancel implements CustomAlertDialog.DismissCallback {
    final TabAccountNewFragment fragment;

    public NoopPhoneBindCancel(TabAccountNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
