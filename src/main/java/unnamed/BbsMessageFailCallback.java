/*
 * Network-error handler for the forum sign-in request: it stops the swipe-refresh spinner, makes
 * the sign layout visible again, hides the loading indicator and shows a short bottom toast asking
 * the user to try again later.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.BbsAcctountActivity;

public class BbsMessageFailCallback implements HttpClient2.ErrorCallback {

	final BbsAcctountActivity activity;

	public BbsMessageFailCallback(BbsAcctountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String url) {
		BbsAcctountActivity.getSwipeRefresh(activity).setRefreshing(false);
		BbsAcctountActivity.getSignLayout(activity).setVisibility(View.VISIBLE);
		BbsAcctountActivity.dismissLoading(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！")
				.showShort();
	}

}
