/*
 * A delayed action posted by the list fragment's double-tap listener. When it runs, it reaches the
 * fragment through that listener and re-sets the list to the fragment's adapter.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

class BaseBbsListSetAdapterTask implements Runnable {

    final BaseBbsListDoubleClickListener owner;

    BaseBbsListSetAdapterTask(BaseBbsListDoubleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseBbsListFragment.getListView(owner.fragment).setAdapter(BaseBbsListFragment.getAdapter(owner.fragment));
    }
}
