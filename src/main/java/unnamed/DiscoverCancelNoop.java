/*
 * Dismiss callback for a TabDiscoverFragment dialog that does nothing when called; the stored
 * fragment is never read.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;

public class DiscoverCancelNoop implements CustomAlertDialog.DismissCallback {

    final TabDiscoverFragment fragment;

    public DiscoverCancelNoop(TabDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
    }
}
