/*
 * Retries the invest list in "normal" mode. The empty-state hint and image are hidden and the
 * loading view is shown before the request is made, so the user sees progress while it runs.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabInvestFragment;

public class NormalModeClickListener implements View.OnClickListener {

    final TabInvestFragment fragment;

    public NormalModeClickListener(TabInvestFragment fragment) {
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
