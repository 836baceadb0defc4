/*
 * Detects quick repeat clicks on a view. A click more than 500 ms after the stored timestamp only
 * records its time, while a faster click posts InfoDetailAdapterRunnable to reapply the comment
 * adapter 50 ms later.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;

public class InfoDetailClickListener implements View.OnClickListener {

    public InfoDetailClickListener(InfoDetailListFragment infoDetailListFragment) {
        fragment = infoDetailListFragment;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - InfoDetailListFragment.getTimestamp(fragment);
        // The timestamp moves only on a slow click, so in a rapid burst every click after the
        // first counts as a repeat.
        if (timeDelta > 500L) {
            InfoDetailListFragment.setTimestamp(fragment, currentTime);
        } else {
            // A second click within 500 ms resets the list's adapter
            InfoDetailListFragment.getListView(fragment).postDelayed(new InfoDetailAdapterRunnable(this), 50L);
        }
    }

    final InfoDetailListFragment fragment;
}
