/*
 * Posted to the list's message queue, it sets the list's adapter back to the fragment's comment
 * adapter, which it reaches through the owning click listener.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;

class InfoDetailAdapterRunnable implements Runnable {

    InfoDetailAdapterRunnable(InfoDetailClickListener infoDetailClickListener) {
        owner = infoDetailClickListener;
    }

    @Override
    public void run() {
        InfoDetailListFragment.getListView(owner.fragment).setAdapter(InfoDetailListFragment.getCommentAdapter(owner.fragment));
    }

    final InfoDetailClickListener owner;
}
