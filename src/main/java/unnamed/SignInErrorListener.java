/*
 * On any request error, whatever its tag, it shows the sign layout again, hides the loading view
 * and shows a bottom toast about the network.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.MyBbsActivity;

public class SignInErrorListener implements HttpClient2.ErrorCallback {

	final MyBbsActivity activity;

	public SignInErrorListener(MyBbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String tag) {
		MyBbsActivity.getSignLayout(activity).setVisibility(View.VISIBLE);
		MyBbsActivity.hideLoading(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
}
