/*
 * Failure callback for the account refresh request. It stops the refresh spinner and loading view,
 * then shows a short toast at the bottom telling the user the network is poor and to refresh
 * later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class RefreshErrorCallback implements ApiRequest.FailureCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public RefreshErrorCallback(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        TabAcctountOrLoginFragmentNew.getRefreshLayout(this.fragment).setRefreshing(false);
        TabAcctountOrLoginFragmentNew.hideLoadingFrom(this.fragment);
        new ExclamationToast(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment),
                Gravity.BOTTOM, true, "网络不给力，请稍后刷新！").showShort();
    }
}
