/*
 * Retries the first load when clicked. The loading view is made visible before the normal-mode
 * request starts, and the normal-mode failure and empty-result paths hide it again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BaseBbsListShowClickListener implements View.OnClickListener {

    final BaseBbsListFragment fragment;

    public BaseBbsListShowClickListener(BaseBbsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        BaseBbsListFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        BaseBbsListFragment.requestListFor(fragment,BaseBbsListFragment.getNormalMode(fragment));
    }
}
