/*
 * Shows the order popup anchored to the fragment's getTopLayout view, then records an
 * "investOrder" event. OrderSelectTapListener does the same but anchors to getTopLayout2.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class OrderSelectClickListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public OrderSelectClickListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showOrderPopup(TabInvestNewFragment.getTopLayout(fragment));

        EventTracker.track(fragment.hostActivity, "investOrder");
    }
}
