/*
 * On a load-more error, it only stops the list's loading-more state; the error string is unused
 * and nothing else changes.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoStopRefreshCallback implements HttpClient2.ErrorCallback {

    final BaseInfoFragment fragment;

    public InfoStopRefreshCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String data) {
        BaseInfoFragment.getListView(fragment).stopLoadMore();
    }
}
