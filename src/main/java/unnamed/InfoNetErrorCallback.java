/*
 * Hides the loading view and the list and shows the hint view with the not_net_hint string,
 * ignoring the error text; it is also invoked when a normal-mode list response fails to parse.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoNetErrorCallback implements HttpClient2.ErrorCallback {

    final BaseInfoFragment fragment;

    public InfoNetErrorCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String data) {
        BaseInfoFragment.getLoadingView(fragment).setVisibility(View.GONE);
        BaseInfoFragment.getListView(fragment).setVisibility(View.GONE);
        BaseInfoFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
        BaseInfoFragment.getNoDataHint(fragment).setText(fragment.activity.getResources().getString(R.string.not_net_hint));
    }
}
