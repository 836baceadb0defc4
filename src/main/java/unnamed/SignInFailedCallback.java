/*
 * Error callback that first hides the loading indicator, then shows the same short bottom toast
 * saying the network is poor and to retry later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsSignInActivity;

public class SignInFailedCallback implements HttpClient2.ErrorCallback {
	final BbsSignInActivity owner;

	public SignInFailedCallback(BbsSignInActivity signInActivity) {
		this.owner = signInActivity;
	}

	@Override
	public void onError(String info) {
		BbsSignInActivity.callDismissLoading(owner);
		new ExclamationToast(owner, Gravity.BOTTOM, true, "网络不给力，请稍后再试！")
				.showShort();
	}
}
