/*
 * Shows the fragment's sticky top layout while the lineFour view is at or above the top edge of
 * the screen, and hides it otherwise. The check runs on every scroll callback; scroll state
 * changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class StickyHeaderScrollListener implements AbsListView.OnScrollListener {

    final TabInvestNewFragment fragment;

    public StickyHeaderScrollListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // getLocationOnScreen writes x and y into the fragment's shared location array. A y of -30
        // makes the sticky layout visible, while a y of 120 hides it.
        TabInvestNewFragment.getLineFour(fragment).getLocationOnScreen(fragment.location);
        if (fragment.location[1] <= 0) {
            TabInvestNewFragment.getStickyTopLayout(fragment).setVisibility(View.VISIBLE);
        } else {
            TabInvestNewFragment.getStickyTopLayout(fragment).setVisibility(View.GONE);
        }
    }
}
