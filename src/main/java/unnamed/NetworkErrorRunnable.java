/*
 * Shows the sign-in page's error text with a network-error message. NetworkErrorCallback4 posts it
 * after an 800 ms delay.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;

class NetworkErrorRunnable implements Runnable{
	final NetworkErrorCallback4 outer;
	NetworkErrorRunnable(NetworkErrorCallback4 this_){
		outer = this_;
	}
	@Override
	public void run() {
		BbsSignInNewActivity.getErrorText(outer.activity).setText("网络不给力，请稍后再试！");
		BbsSignInNewActivity.getErrorText(outer.activity).setVisibility(View.VISIBLE);
	}
}
