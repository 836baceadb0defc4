/*
 * On a network error, posts NetworkErrorRunnable on the sign-in page's error text view, to run 800
 * ms later.
 */
package unnamed;

import com.daldevan.anxindainew.BbsSignInNewActivity;

/**
 * 网络连接失败回调
 */
public class NetworkErrorCallback4 implements HttpClient2.ErrorCallback {
	final BbsSignInNewActivity activity;
	
	
	public NetworkErrorCallback4(BbsSignInNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String content) {
		BbsSignInNewActivity.getErrorText(activity).postDelayed(new NetworkErrorRunnable(this), 800);
	}

}
