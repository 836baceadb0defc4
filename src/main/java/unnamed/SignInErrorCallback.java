/*
 * Error callback for sign-in requests that ignores the error text and shows a short bottom toast
 * saying the network is poor and to try later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsSignInActivity;

public class SignInErrorCallback implements HttpClient2.ErrorCallback {
	final BbsSignInActivity owner;

	public SignInErrorCallback(BbsSignInActivity signInActivity) {
		this.owner = signInActivity;
	}

	@Override
	public void onError(String info) {
		new ExclamationToast(owner, Gravity.BOTTOM, true, "网络不给力，请稍后再试！")
				.showShort();
	}
}
