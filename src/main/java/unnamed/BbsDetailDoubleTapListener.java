/*
 * Detects a double tap on a view of the BBS detail fragment. On the second tap it posts a
 * BbsDetailScrollTopTask to the list view with a 50 ms delay.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailDoubleTapListener implements View.OnClickListener {
    final BBSDetailListFragment fragment;

    public BbsDetailDoubleTapListener(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        long curTime = System.currentTimeMillis();
        // A tap more than 500 ms after the stored time only records itself. A tap within 500 ms
        // counts as a second tap and leaves the stored time unchanged, so taps at 1000, 1300 and
        // 1450 ms give two triggers.
        if (curTime - BBSDetailListFragment.getLastTimestamp(fragment) > 500) {
            BBSDetailListFragment.setLastTimestamp(fragment, curTime);
        } else {
            BBSDetailListFragment.getListView(fragment).postDelayed(new BbsDetailScrollTopTask(this), 50);
        }
    }

}
