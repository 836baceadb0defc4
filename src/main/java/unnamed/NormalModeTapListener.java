/*
 * Retries the invest list in "normal" mode. It hides the no-data hint and image and shows the
 * loading view before requesting, so progress is visible while the list loads.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class NormalModeTapListener implements View.OnClickListener {

    final TabInvestFragment fragment;

    public NormalModeTapListener(TabInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TabInvestFragment.getNoDataHint(fragment).setVisibility(View.GONE);
        TabInvestFragment.getNoNumImage(fragment).setVisibility(View.GONE);
        TabInvestFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);

        TabInvestFragment.requestListMode(fragment, "normal");
    }
}
