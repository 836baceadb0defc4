/*
 * Runnable posted by BbsDetailDoubleTapListener on a double tap. It sets the fragment's comment
 * adapter on the list view again, reaching the fragment through the listener that created it.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

class BbsDetailScrollTopTask implements Runnable {
    final BbsDetailDoubleTapListener clickListener;

    BbsDetailScrollTopTask(BbsDetailDoubleTapListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void run() {
        BBSDetailListFragment.getListView(clickListener.fragment).setAdapter(BBSDetailListFragment.getCommentAdapter(clickListener.fragment));
    }

}
