/*
 * Shows the order popup anchored to the fragment's getTopLayout2 view, then records an
 * "investOrder" event. OrderSelectClickListener does the same but anchors to getTopLayout.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class OrderSelectTapListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public OrderSelectTapListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showOrderPopup(TabInvestNewFragment.getTopLayout2(fragment));

        EventTracker.track(fragment.hostActivity, "investOrder");
    }
}
