/*
 * Handles a failed count request of the grid tab. It clears both progress signs, the loading view
 * and the swipe refresh spinner, then shows a network error toast.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.fragment.TabBBSGridFragment;

/**
 * A failed board count request of the older forum tab ends the loading and says so.
 */
public class BbsCountFailListener implements ApiRequest.FailureCallback {

    final TabBBSGridFragment fragment;

    public BbsCountFailListener(TabBBSGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        TabBBSGridFragment.hideLoadingFor(fragment);
        // Stopping the spinner here matters when the request began from a pull to refresh;
        // otherwise the spinner would keep turning.
        TabBBSGridFragment.getRefreshLayout(fragment).setRefreshing(false);
        new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").show();
    }
}
