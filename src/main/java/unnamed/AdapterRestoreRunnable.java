/*
 * Runnable posted by DoubleClickGuardListener that sets the detail activity's data helper back
 * onto its list view as the adapter.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

class AdapterRestoreRunnable implements Runnable {

    final DoubleClickGuardListener owner;

    AdapterRestoreRunnable(DoubleClickGuardListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // Nothing happens when no data helper exists yet, so a null adapter is never set.
        if (BBSDetailListActivity.getDataHelper(owner.activity) != null) {
            BBSDetailListActivity.getListView(owner.activity).setAdapter(BBSDetailListActivity.getDataHelper(owner.activity));
        }
    }
}
