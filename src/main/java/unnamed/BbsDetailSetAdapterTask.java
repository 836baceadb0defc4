/*
 * Runs 50 ms after a double tap detected by BbsDetailDebounceClick and re-attaches the activity's
 * existing adapter to the list. Until an adapter has been set, it does nothing.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

class BbsDetailSetAdapterTask implements Runnable {
    final BbsDetailDebounceClick owner;
     BbsDetailSetAdapterTask(BbsDetailDebounceClick owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (BBSDetailAboutTZListActivity.getPostHelper(owner.activity) != null) {
            BBSDetailAboutTZListActivity.getListView(owner.activity).setAdapter( BBSDetailAboutTZListActivity.getPostHelper(owner.activity));
        }
    }
}
