/*
 * A Runnable posted 50 ms after a double tap in the BBS fragment; it re-sets the list view's
 * adapter to the fragment's current adapter.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

class BaseBbsSetAdapterTask implements Runnable {

    final BaseBbsDoubleClickListener owner;

    BaseBbsSetAdapterTask(BaseBbsDoubleClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        BaseBBsFragment.getListView(owner.fragment).setAdapter(BaseBBsFragment.getAdapter(owner.fragment));
    }
}
