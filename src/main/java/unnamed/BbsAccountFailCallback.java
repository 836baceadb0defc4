/*
 * Network-error handler for the forum account screen: it stops the swipe-refresh spinner, hides
 * the loading indicator and shows a short bottom toast asking the user to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.BbsAcctountActivity;

public class BbsAccountFailCallback implements HttpClient2.ErrorCallback {

	final BbsAcctountActivity activity;

	public BbsAccountFailCallback(BbsAcctountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String url) {
		BbsAcctountActivity.getSwipeRefresh(activity).setRefreshing(false);
		BbsAcctountActivity.dismissLoading(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！")
				.showShort();
	}

}
