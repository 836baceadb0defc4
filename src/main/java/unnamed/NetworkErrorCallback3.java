/*
 * On request failure, hides TabAcctountFragment's loading indicator and shows a short
 * bottom-positioned exclamation toast saying the network is poor and asking the user to refresh
 * later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

public class NetworkErrorCallback3 implements ApiRequest.FailureCallback {
    final TabAcctountFragment fragment;

    public NetworkErrorCallback3(TabAcctountFragment fragOnstance) {
        fragment = fragOnstance;
    }

    @Override
    public void onFailure() {
        TabAcctountFragment.hideLoading(fragment);
        new ExclamationToast(TabAcctountFragment.getHostActivity(fragment), Gravity.BOTTOM, true,
                "网络不给力，请稍后刷新！").showShort();
    }
}
